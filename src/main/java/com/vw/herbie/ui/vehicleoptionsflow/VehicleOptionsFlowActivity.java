/*
 * Hosts the vehicle options flow. It creates a presenter with no methods of its own, starts on the
 * options overview fragment, returns itself as the host activity, and supplies the animation
 * resources for screen transitions.
 */
package com.vw.herbie.ui.vehicleoptionsflow;

import android.app.Activity;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.OptionsFlowActivity;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.vehicleoptionsflow.overview.VehicleOptionsOverviewFragment;

/**
 * Hosts the vehicle options flow, starting with the options overview.
 */
public class VehicleOptionsFlowActivity extends OptionsFlowActivity implements TransitionAnimationHost, ToolbarHelperProvider, VehicleOptionsFlowView {

    @Override
    public VehicleOptionsFlowPresenter createPresenter() {
        return new VehicleOptionsFlowPresenterImpl();
    }

    @Override
    protected BaseFragment createInitialFragment() {
        return new VehicleOptionsOverviewFragment();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * The primary pair uses fade_in_bottom to enter and no_op_medium_anim_time to exit; the
     * secondary pair swaps these two resources.
     */
    @Override
    public int getEnterAnimRes() {
        return R.anim.fade_in_bottom;
    }

    @Override
    public int getExitAnimRes() {
        return R.anim.no_op_medium_anim_time;
    }

    @Override
    public int getSecondaryEnterRes() {
        return R.anim.no_op_medium_anim_time;
    }

    @Override
    public int getSecondaryExitRes() {
        return R.anim.fade_in_bottom;
    }
}
