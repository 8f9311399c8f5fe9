/*
 * Provides this vehicle's drawable ids from the generated R class to ExteriorLayerBuilder. These
 * cover the outline, body, the four side doors closed and open, the rear opening, hood, four
 * windows, both lights and both sunroof states. The class has no state, and each getter returns an
 * int from R boxed to Integer. Which id comes back depends only on which hook the base class
 * calls.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class EGolf2016Images extends ExteriorLayerBuilder {

    @Override
    public Integer getOutlineId() {
        return R.drawable.egolf_2016_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.egolf_2016_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.egolf_2016_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.egolf_2016_door_front_right_closed;
    }

    @Override
    protected Integer getRearLeftClosedId() {
        return R.drawable.egolf_2016_door_rear_left_closed;
    }

    @Override
    protected Integer getRearRightClosedId() {
        return R.drawable.egolf_2016_door_rear_right_closed;
    }

    /**
     * The closed sunroof is declared among the closed parts and its open form further down.
     * Declaration order does not affect which id each hook returns.
     */
    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.egolf_2016_sunroof_closed;
    }

    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.egolf_2016_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.egolf_2016_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.egolf_2016_door_front_right_open;
    }

    @Override
    protected Integer getRearLeftOpenId() {
        return R.drawable.egolf_2016_door_rear_left_open;
    }

    @Override
    protected Integer getRearRightOpenId() {
        return R.drawable.egolf_2016_door_rear_right_open;
    }

    /**
     * One rear opening resource sits alongside the rear left and right doors; both kinds are
     * supplied.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.egolf_2016_door_rear_open;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.egolf_2016_sunroof_open;
    }

    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.egolf_2016_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.egolf_2016_window_front_right_open;
    }

    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.egolf_2016_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.egolf_2016_window_rear_right_open;
    }

    /**
     * Each light hook returns the resource named for that side switched on; this class supplies no
     * lights-off resource.
     */
    @Override
    protected Integer getLeftLightId() {
        return R.drawable.egolf_2016_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.egolf_2016_lights_right_on;
    }
}
