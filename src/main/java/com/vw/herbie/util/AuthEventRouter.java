/*
 * Tracks the most recently started activity and keeps this router registered on the event bus
 * while one is tracked, so it can react to AuthEvent. When an event shows the main session is no
 * longer usable, it opens the login flow. Otherwise, when no vehicle session is valid, it opens
 * the vehicle-auth flow with the login flow stacked beneath it. Registration happens only in
 * onActivityStarted after currentActivity is assigned, so the field is set before this instance
 * can receive events.
 */
package com.vw.herbie.util;

import android.app.Activity;
import android.content.Intent;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.ui.AnimatedActivityHost;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.launch.LaunchActivity;
import com.vw.herbie.ui.loginflow.LoginFlowActivity;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

public final class AuthEventRouter extends ActivityLifecycleAdapter {

	private final VehicleEventListener eventBus;
	/**
	 * Weak so a stopped activity can still be garbage collected; cleared when that activity stops.
	 */
	private WeakReference<Activity> currentActivity;

	public AuthEventRouter(VehicleEventListener eventBus) {
		this.eventBus = eventBus;
	}

	/**
	 * Main-thread delivery is needed because the handler starts activities; sticky delivery lets
	 * the latest auth state be handled as soon as the router registers.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onEvent(AuthEvent event) {
		// Null once the tracked activity has stopped; null fails every instanceof check below, so
		// nothing is launched.
		final Activity activity = currentActivity.get();

		// No flow is started on top of the launch screen.
		if (activity instanceof LaunchActivity) {
			return;
		}

		// One timestamp is used for both checks so they judge the same instant.
		final OffsetDateTime now = OffsetDateTime.now();
		boolean isSessionValidThroughTimestamp = event.isMpsSessionUsableAt(now);

		// A dead main session takes priority; the vehicle-session check runs only when the main
		// session is usable or the activity can't host the login animation.
		if (!isSessionValidThroughTimestamp && (activity instanceof AnimatedActivityHost)) {
			launchLoginFlow((AnimatedActivityHost) activity);
		} else if (!event.hasVehicleSessionValidAt(now) && (activity instanceof TransitionAnimationHost)) {
			launchVehicleAuthFlow((TransitionAnimationHost) activity);
		}
	}

	// region ActivityLifecycleAdapter

	@Override
	public void onActivityStarted(Activity activity) {
		// Android starts the incoming activity before stopping the outgoing one, so this points at
		// the most recently started activity.
		currentActivity = new WeakReference<>(activity);

		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// A stop from an activity that is no longer current is ignored, so switching screens keeps
		// the subscription alive.
		if (activity.equals(currentActivity.get())) {
			if (eventBus.isRegistered(this)) {
				eventBus.unregister(this);
			}

			currentActivity.clear();
		}
	}

	// endregion

	// region Helpers

	private void launchLoginFlow(AnimatedActivityHost host) {
		final Activity activity = host.getHostActivity();
		final Intent intent = LoginFlowActivity.createIntent(activity);

		activity.startActivity(intent);
		activity.overridePendingTransition(
				host.getEnterAnimRes(),
				host.getExitAnimRes());
	}

	private void launchVehicleAuthFlow(TransitionAnimationHost host) {
		final Activity activity = host.getHostActivity();
		final Intent loginFlowIntent = LoginFlowActivity.createIntent(activity);
		final Intent vehicleAuthFlowIntent = VehicleAuthFlowActivity.createIntent(activity, activity.getClass());

		// The vehicle-auth flow is shown on top with the login flow under it; the vehicle-auth
		// intent carries the current activity's class.
		activity.startActivities(new Intent[] {
				loginFlowIntent,
				vehicleAuthFlowIntent });
		activity.overridePendingTransition(
				host.getSecondaryExitRes(),
				host.getSecondaryEnterRes());
	}

	// endregion
}
