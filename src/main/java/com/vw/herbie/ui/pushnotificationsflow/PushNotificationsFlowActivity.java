/*
 * Hosts the push-notification settings flow. Mosby gets its presenter from createPresenter, which
 * delegates to createFlowPresenter, and the flow opens on ManagePushNotificationFragment. The
 * animation getters pair a bottom fade-in with a no-op and swap the two for the secondary
 * transition. getHostActivity hands the activity itself to callers of the host interfaces.
 */
package com.vw.herbie.ui.pushnotificationsflow;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.OptionsFlowActivity;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.vehicleoptionsflow.pushnotification.ManagePushNotificationFragment;

public class PushNotificationsFlowActivity
	extends OptionsFlowActivity
	implements TransitionAnimationHost, ToolbarHelperProvider, PushNotificationsFlowView
{

	// region Mosby Methods
	@Override
	public MvpPresenter createPresenter()
	{
		return createFlowPresenter();
	}

	/**
	 * Typed factory behind createPresenter; the presenter it builds adds nothing to its logging
	 * base class.
	 */
	public PushNotificationsFlowPresenter createFlowPresenter()
	{
		return new PushNotificationsFlowPresenterImpl();
	}
	// endregion

	@Override
	protected BaseFragment createInitialFragment() {
		return new ManagePushNotificationFragment();
	}

	@Override
	public int getEnterAnimRes()
	{
		return R.anim.fade_in_bottom;
	}

	@Override
	public int getExitAnimRes()
	{
		return R.anim.no_op_medium_anim_time;
	}

	@Override
	public int getSecondaryEnterRes()
	{
		return R.anim.no_op_medium_anim_time;
	}

	@Override
	public int getSecondaryExitRes()
	{
		return R.anim.fade_in_bottom;
	}

	@Override
	public Activity getHostActivity()
	{
		return this;
	}
}
