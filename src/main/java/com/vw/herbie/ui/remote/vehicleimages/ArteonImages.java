/*
 * Maps each ExteriorLayerBuilder image hook that it overrides to one Android drawable resource
 * from the generated R class, so the base class gets this vehicle's body, door, hood, window,
 * light and sunroof images without knowing any resource names. The class has no fields. Each
 * method only reads an int from R and boxes it to Integer, so calls may come in any order or
 * repeat.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class ArteonImages extends ExteriorLayerBuilder {

    @Override
    public Integer getOutlineId() {
        // Public, unlike every other override here, which is protected. The Integer is autoboxed
        // from an int field of R, so it is never null.
        return R.drawable.arteon_mqb_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.arteon_mqb_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.arteon_mqb_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.arteon_mqb_door_front_right_closed;
    }

    @Override
    protected Integer getRearLeftClosedId() {
        return R.drawable.arteon_mqb_door_rear_left_closed;
    }

    @Override
    protected Integer getRearRightClosedId() {
        return R.drawable.arteon_mqb_door_rear_right_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.arteon_mqb_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.arteon_mqb_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.arteon_mqb_door_front_right_open;
    }

    @Override
    protected Integer getRearLeftOpenId() {
        return R.drawable.arteon_mqb_door_rear_left_open;
    }

    @Override
    protected Integer getRearRightOpenId() {
        return R.drawable.arteon_mqb_door_rear_right_open;
    }

    /**
     * Its resource is named for an open door with its window also open, which differs from the
     * plain open-door resource of getFrontLeftOpenId. Among these vehicle classes only this one
     * overrides the four combined hooks; the other classes inherit the base class versions.
     */
    @Override
    protected Integer getFrontLeftOpenWindowId() {
        return R.drawable.arteon_mqb_door_front_left_open_window_open;
    }

    @Override
    protected Integer getFrontRightOpenWindowId() {
        return R.drawable.arteon_mqb_door_front_right_open_window_open;
    }

    @Override
    protected Integer getRearLeftOpenWindowId() {
        return R.drawable.arteon_mqb_door_rear_left_open_window_open;
    }

    @Override
    protected Integer getRearRightOpenWindowId() {
        return R.drawable.arteon_mqb_door_rear_right_open_window_open;
    }

    /**
     * A single rear resource, kept apart from the two rear side doors, so both kinds of rear hook
     * are supplied.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.arteon_mqb_door_rear_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.arteon_mqb_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.arteon_mqb_window_front_right_open;
    }

    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.arteon_mqb_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.arteon_mqb_window_rear_right_open;
    }

    @Override
    protected Integer getLeftLightId() {
        return R.drawable.arteon_mqb_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.arteon_mqb_lights_right_on;
    }

    /**
     * Both sunroof states are supplied, closed here and open below. Eos2016Images overrides only
     * the open state, and the convertible class overrides neither.
     */
    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.arteon_mqb_sunroof_closed;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.arteon_mqb_sunroof_open;
    }
}
