/*
 * Supplies this vehicle's drawable ids from the generated R class to ExteriorLayerBuilder. These
 * cover the outline, body, the four side doors closed and open, the rear opening, hood, four
 * windows, both lights and both sunroof states. Each getter boxes an int from R to Integer, and
 * the class keeps no fields, so calls can happen in any number and order. It overrides the same
 * hooks as EGolf2016Images, using its own resources.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Golf4Door2016Images extends ExteriorLayerBuilder{

    @Override
    public Integer getOutlineId() {
        return R.drawable.golf_4_door_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.golf_4_door_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.golf_4_door_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.golf_4_door_2016_door_front_right_closed;
    }

    /**
     * The rear side doors have closed and open resources like the front ones, unlike
     * Golf2Door2016Images, which overrides neither.
     */
    @Override
    protected Integer getRearLeftClosedId() {
        return R.drawable.golf_4_door_2016_door_rear_left_closed;
    }

    @Override
    protected Integer getRearRightClosedId() {
        return R.drawable.golf_4_door_2016_door_rear_right_closed;
    }

    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.golf_4_door_2016_sunroof_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.golf_4_door_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.golf_4_door_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.golf_4_door_2016_door_front_right_open;
    }

    @Override
    protected Integer getRearLeftOpenId() {
        return R.drawable.golf_4_door_2016_door_rear_left_open;
    }

    @Override
    protected Integer getRearRightOpenId() {
        return R.drawable.golf_4_door_2016_door_rear_right_open;
    }

    /**
     * The rear opening resource is separate from the rear left and right doors above.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.golf_4_door_2016_door_rear_open;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.golf_4_door_2016_sunroof_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.golf_4_door_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.golf_4_door_2016_window_front_right_open;
    }

    /**
     * All four window hooks are overridden, and each returns the resource named for that window
     * open.
     */
    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.golf_4_door_2016_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.golf_4_door_2016_window_rear_right_open;
    }

    /**
     * The left and right light resources are separate, with one hook per side.
     */
    @Override
    protected Integer getLeftLightId() {
        return R.drawable.golf_4_door_2016_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.golf_4_door_2016_lights_right_on;
    }
}
