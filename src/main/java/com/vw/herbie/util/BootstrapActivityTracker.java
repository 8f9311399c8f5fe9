/*
 * Fetches the bootstrap data when the app's first activity starts, using activity start and stop
 * callbacks, and shows a sign-out error if that data is not usable. Started activities are kept as
 * weak references in one list: each start adds an entry and each stop removes every entry for that
 * activity. The request is made only when the list is empty at a start and the activity is not
 * LaunchActivity.
 */
package com.vw.herbie.util;

import android.app.Activity;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IUnauthenticatedApi;
import com.vw.herbie.data.api.models.bootstrap.Bootstrap;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.ui.ToolbarView;
import com.vw.herbie.ui.launch.LaunchActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BootstrapActivityTracker extends ActivityLifecycleAdapter {

    private final VehicleEventListener errorHandler;
    private final IUnauthenticatedApi unauthenticatedApi;
    private final List<WeakReference<Activity>> startedActivities = new ArrayList<>();

    public BootstrapActivityTracker(VehicleEventListener errorHandler, IUnauthenticatedApi unauthenticatedApi) {
        this.errorHandler = errorHandler;
        this.unauthenticatedApi = unauthenticatedApi;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Checked before the add below, so the list is still empty for the first start.
        if (isFirstStartedActivity(activity)) {
            checkBootstrap(activity);
        }

        startedActivities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        List<WeakReference<Activity>> activitiesToRemainStarted = new ArrayList<>();

        for (WeakReference<Activity> startedActivity : startedActivities) {
            // Comparing with equals against each referent drops every entry for this activity,
            // including duplicates from repeated starts.
            if (!activity.equals(startedActivity.get())) {
                activitiesToRemainStarted.add(startedActivity);
            }
        }

        startedActivities.clear();
        startedActivities.addAll(activitiesToRemainStarted);
    }

    private boolean isFirstStartedActivity(Activity activity) {
        return startedActivities.isEmpty() && !(activity instanceof LaunchActivity);
    }

    private void checkBootstrap(final Activity activity) {
        unauthenticatedApi.getBootstrap(new BaseCallback(errorHandler) {
            @Override
            public void onSuccessfulResponse(Validatable response) {
                handleBootstrap((Bootstrap) response);
            }

            public void handleBootstrap(Bootstrap bootstrap) {
                // The response is cast straight to Bootstrap, and only activities that are
                // ToolbarViews show the error.
                if (!bootstrap.isUsable() && activity instanceof ToolbarView) {
                    ((ToolbarView) activity).showSignOutError();
                }
            }
        });
    }

}
