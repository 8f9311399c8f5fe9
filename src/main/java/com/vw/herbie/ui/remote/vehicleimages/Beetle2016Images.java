/*
 * Supplies drawable ids from the generated R class for the ExteriorLayerBuilder hooks this vehicle
 * uses: the outline, body, the two front doors closed and open, the rear opening, hood, two front
 * windows, both lights and both sunroof states. It is stateless. No rear side door or rear window
 * hook is overridden, so those keep the base class behaviour.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Beetle2016Images extends ExteriorLayerBuilder {

    @Override
    public Integer getOutlineId() {
        return R.drawable.beetle_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.beetle_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.beetle_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.beetle_2016_door_front_right_closed;
    }

    /**
     * The overrides are declared in a different order from some other vehicle classes. Declaration
     * order has no effect on which id a hook returns.
     */
    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.beetle_2016_sunroof_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.beetle_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.beetle_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.beetle_2016_door_front_right_open;
    }

    /**
     * The rear opening is the only rear resource; no rear left or right door hooks are overridden.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.beetle_2016_door_rear_open;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.beetle_2016_sunroof_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.beetle_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.beetle_2016_window_front_right_open;
    }

    @Override
    protected Integer getLeftLightId() {
        return R.drawable.beetle_2016_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.beetle_2016_lights_right_on;
    }
}
