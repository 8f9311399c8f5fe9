/*
 * Supplies drawable ids from the generated R class to ExteriorLayerBuilder for this vehicle. These
 * cover the outline, body, the four side doors closed and open, the rear opening, hood, four
 * windows, both lights and both sunroof states. Nothing is stored. Each getter boxes an int from R
 * to Integer, so the results do not depend on call order. Of the hooks seen in these vehicle
 * classes, the combined open-door-with-window hooks and the convertible top hook are not
 * overridden here.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class GolfSportwagon2016Images extends ExteriorLayerBuilder{

    /**
     * Public, unlike the protected overrides below. The Integer is boxed from an int, so it cannot
     * be null.
     */
    @Override
    public Integer getOutlineId() {
        return R.drawable.golf_sportwagon_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.golf_sportwagon_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.golf_sportwagon_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.golf_sportwagon_2016_door_front_right_closed;
    }

    /**
     * The rear door resources exist in both closed and open form, matching the front doors.
     */
    @Override
    protected Integer getRearLeftClosedId() {
        return R.drawable.golf_sportwagon_2016_door_rear_left_closed;
    }

    @Override
    protected Integer getRearRightClosedId() {
        return R.drawable.golf_sportwagon_2016_door_rear_right_closed;
    }

    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.golf_sportwagon_2016_sunroof_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.golf_sportwagon_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.golf_sportwagon_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.golf_sportwagon_2016_door_front_right_open;
    }

    @Override
    protected Integer getRearLeftOpenId() {
        return R.drawable.golf_sportwagon_2016_door_rear_left_open;
    }

    @Override
    protected Integer getRearRightOpenId() {
        return R.drawable.golf_sportwagon_2016_door_rear_right_open;
    }

    /**
     * One resource covers the rear opening, in addition to the rear side doors.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.golf_sportwagon_2016_door_rear_open;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.golf_sportwagon_2016_sunroof_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.golf_sportwagon_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.golf_sportwagon_2016_window_front_right_open;
    }

    /**
     * The rear window ids mirror the front ones, one per side.
     */
    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.golf_sportwagon_2016_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.golf_sportwagon_2016_window_rear_right_open;
    }

    @Override
    protected Integer getLeftLightId() {
        return R.drawable.golf_sportwagon_2016_lights_left_on;
    }

    /**
     * Like the left light hook, this returns only the on-state resource for its side.
     */
    @Override
    protected Integer getRightLightId() {
        return R.drawable.golf_sportwagon_2016_lights_right_on;
    }
}
