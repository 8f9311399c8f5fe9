/*
 * Returns drawable ids from the generated R class for this vehicle's ExteriorLayerBuilder hooks.
 * These cover the outline, body, the two front doors closed and open, the rear opening, hood, two
 * front windows, both lights and both sunroof states. It overrides the same hooks as
 * Golf2Door2016Images, each with its own resource, and keeps no state.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class GolfR2Door2016Images extends ExteriorLayerBuilder {

    /**
     * Public, like getOutlineId in every vehicle class here; the other overrides are protected.
     */
    @Override
    public Integer getOutlineId() {
        return R.drawable.golf_r_2_door_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.golf_r_2_door_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.golf_r_2_door_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.golf_r_2_door_2016_door_front_right_closed;
    }

    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.golf_r_2_door_2016_sunroof_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.golf_r_2_door_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.golf_r_2_door_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.golf_r_2_door_2016_door_front_right_open;
    }

    /**
     * The rear opening is the only rear resource; rear side door and rear window hooks are not
     * overridden.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.golf_r_2_door_2016_door_rear_open;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.golf_r_2_door_2016_sunroof_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.golf_r_2_door_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.golf_r_2_door_2016_window_front_right_open;
    }

    /**
     * Each side's light hook returns the resource named for that light switched on.
     */
    @Override
    protected Integer getLeftLightId() {
        return R.drawable.golf_r_2_door_2016_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.golf_r_2_door_2016_lights_right_on;
    }
}
