/*
 * Gives ExteriorLayerBuilder the drawable ids from the generated R class for this vehicle. These
 * cover the outline, body, the two front doors closed and open, the rear opening, hood,
 * convertible top, open sunroof, four windows and both lights. The class is stateless. Among these
 * vehicle classes it is the only one that overrides both the convertible top hook and a sunroof
 * hook, and for the sunroof it overrides only the open state.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Eos2016Images extends ExteriorLayerBuilder {

    @Override
    public Integer getOutlineId() {
        return R.drawable.eos_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.eos_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.eos_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.eos_2016_door_front_right_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.eos_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.eos_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.eos_2016_door_front_right_open;
    }

    @Override
    protected Integer getRearOpenId() {
        return R.drawable.eos_2016_door_rear_open;
    }

    /**
     * Both this hook and getSunRoofOpenId are overridden, each with its own resource.
     */
    @Override
    protected Integer getConvertibleTopOpenId() {
        return R.drawable.eos_2016_convertible_top_open;
    }

    /**
     * No getSunRoofClosedId override goes with this one, so the closed state uses the inherited
     * method.
     */
    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.eos_2016_sunroof_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.eos_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.eos_2016_window_front_right_open;
    }

    /**
     * Rear window ids are supplied even though only the front door hooks are overridden.
     */
    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.eos_2016_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.eos_2016_window_rear_right_open;
    }

    @Override
    protected Integer getLeftLightId() {
        return R.drawable.eos_2016_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.eos_2016_lights_right_on;
    }
}
