/*
 * Maps the ExteriorLayerBuilder hooks it overrides to drawable ids from the generated R class.
 * These cover the outline, body, the two front doors closed and open, the rear opening, hood,
 * convertible top, four windows and both lights. No fields are kept. Neither sunroof hook is
 * overridden, so the inherited versions stay in effect.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class BeetleConvertible2016Images extends ExteriorLayerBuilder {

    @Override
    public Integer getOutlineId() {
        return R.drawable.beetle_conv_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.beetle_conv_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.beetle_conv_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.beetle_conv_2016_door_front_right_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.beetle_conv_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.beetle_conv_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.beetle_conv_2016_door_front_right_open;
    }

    @Override
    protected Integer getRearOpenId() {
        return R.drawable.beetle_conv_2016_door_rear_open;
    }

    /**
     * Only the open state of the top has a resource; no closed-top hook appears here.
     * Beetle2016Images overrides both sunroof hooks instead of this one.
     */
    @Override
    protected Integer getConvertibleTopOpenId() {
        return R.drawable.beetle_conv_2016_convertible_top_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.beetle_conv_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.beetle_conv_2016_window_front_right_open;
    }

    /**
     * Rear window hooks are overridden even though no rear door hooks are, so the two sets are
     * independent of each other.
     */
    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.beetle_conv_2016_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.beetle_conv_2016_window_rear_right_open;
    }

    @Override
    protected Integer getLeftLightId() {
        return R.drawable.beetle_conv_2016_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.beetle_conv_2016_lights_right_on;
    }
}
