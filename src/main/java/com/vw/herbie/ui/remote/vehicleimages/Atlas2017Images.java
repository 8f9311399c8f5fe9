/*
 * Returns an Android drawable id from the generated R class for each ExteriorLayerBuilder image
 * hook it overrides. These cover the outline, body, the four side doors closed and open, the rear
 * opening, hood, four windows, both lights and both sunroof states. It keeps no state; each getter
 * boxes an int from R to Integer. The combined open-door-with-window hooks are not overridden, so
 * the inherited versions apply.
 */
package com.vw.herbie.ui.remote.vehicleimages;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.mvp.image.render.ExteriorLayerBuilder;

public final class Atlas2017Images extends ExteriorLayerBuilder {

    /**
     * The only public override; all the others are protected.
     */
    @Override
    public Integer getOutlineId() {
        return R.drawable.atlas_2017_placeholder;
    }

    @Override
    protected Integer getBaseImageId() {
        return R.drawable.atlas_2017_body;
    }

    @Override
    protected Integer getFrontLeftClosedId() {
        return R.drawable.atlas_2017_door_front_left_closed;
    }

    @Override
    protected Integer getFrontRightClosedId() {
        return R.drawable.atlas_2017_door_front_right_closed;
    }

    @Override
    protected Integer getRearLeftClosedId() {
        return R.drawable.atlas_2017_door_rear_left_closed;
    }

    @Override
    protected Integer getRearRightClosedId() {
        return R.drawable.atlas_2017_door_rear_right_closed;
    }

    /**
     * Only an open hood resource is supplied; this class overrides no closed-hood hook.
     */
    @Override
    protected Integer getEngineHoodOpenId() {
        return R.drawable.atlas_2017_engine_hood_open;
    }

    @Override
    protected Integer getFrontLeftOpenId() {
        return R.drawable.atlas_2017_door_front_left_open;
    }

    @Override
    protected Integer getFrontRightOpenId() {
        return R.drawable.atlas_2017_door_front_right_open;
    }

    @Override
    protected Integer getRearLeftOpenId() {
        return R.drawable.atlas_2017_door_rear_left_open;
    }

    @Override
    protected Integer getRearRightOpenId() {
        return R.drawable.atlas_2017_door_rear_right_open;
    }

    /**
     * The rear opening has a resource of its own, distinct from the two rear side doors.
     */
    @Override
    protected Integer getRearOpenId() {
        return R.drawable.atlas_2017_door_rear_open;
    }

    /**
     * Window resources are named for the open state only; no closed-window hook is overridden.
     */
    @Override
    protected Integer getFrontLeftWindowId() {
        return R.drawable.atlas_2017_window_front_left_open;
    }

    @Override
    protected Integer getFrontRightWindowId() {
        return R.drawable.atlas_2017_window_front_right_open;
    }

    @Override
    protected Integer getRearLeftWindowId() {
        return R.drawable.atlas_2017_window_rear_left_open;
    }

    @Override
    protected Integer getRearRightWindowId() {
        return R.drawable.atlas_2017_window_rear_right_open;
    }

    @Override
    protected Integer getLeftLightId() {
        return R.drawable.atlas_2017_lights_left_on;
    }

    @Override
    protected Integer getRightLightId() {
        return R.drawable.atlas_2017_lights_right_on;
    }

    @Override
    protected Integer getSunRoofClosedId() {
        return R.drawable.atlas_2017_sunroof_closed;
    }

    @Override
    protected Integer getSunRoofOpenId() {
        return R.drawable.atlas_2017_sunroof_open;
    }
}
