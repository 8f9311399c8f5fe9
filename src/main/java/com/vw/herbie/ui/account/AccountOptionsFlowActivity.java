/*
 * Hosts the account options flow, which starts with the overview fragment. Its flow presenter is a
 * plain MVP base presenter with no behavior of its own. The activity supplies itself as the host,
 * with static fade-in and fade-out animation resources, to code that needs an animated host.
 */
package com.vw.herbie.ui.account;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.OptionsFlowActivity;
import com.vw.herbie.ui.AnimatedActivityHost;
import com.vw.herbie.ui.BaseFragment;

public final class AccountOptionsFlowActivity extends OptionsFlowActivity implements
        AccountOptionsMvpView, AnimatedActivityHost {

    @Override
    public MvpPresenter createPresenter() {
        return createFlowPresenter();
    }

    public AccountOptionsMvpPresenter createFlowPresenter() {
        return new AccountOptionsPresenterBase();
    }

    @Override
    protected BaseFragment createInitialFragment() {
        return new AccountOptionsOverviewFragment();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public int getEnterAnimRes() {
        return R.anim.fade_in_static;
    }

    @Override
    public int getExitAnimRes() {
        return R.anim.fade_out_static;
    }
}
