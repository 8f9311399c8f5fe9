/*
 * Application base class whose onCreate sets up app-wide services in a fixed order. Subclasses
 * supply configuration through configure(), which must make AppInfo available before the
 * preference stores read its analytics key. AppEventManager is created and its auth state restored
 * before the lifecycle callbacks and the OneSignal handler reach it through getInstance.
 */
package com.vw.herbie;

import com.onesignal.OneSignal;
import com.vw.herbie.data.api.UnauthenticatedApi;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.AuthEventRouter;
import com.vw.herbie.util.BootstrapActivityTracker;
import com.vw.herbie.util.emoji.EmojiManager;

public abstract class CoreApplication extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();

        configure();

        // Both stores are keyed from AppInfo's analytics key, which is why configure() must run
        // first.
        PrefsSessionStore.init(this, AppInfo.getInstance().getAnalyticsKey());
        PrefsStringSetStore.init(this, "persistence_" + AppInfo.getInstance().getAnalyticsKey());

        setupExtras();

        com.jakewharton.threetenabp.AndroidThreeTen.init(this);

        // Firebase analytics
        AnalyticsTracker.initialize(this);

        // Must come before the callbacks below and the OneSignal handler, since they call
        // AppEventManager.getInstance(), which throws until initialize has run.
        initSharedInstance();
        initOneSignal();

        // Register lifecycle callbacks
        registerActivityLifecycleCallbacks(new AuthEventRouter(AppEventManager.getInstance()));
        registerActivityLifecycleCallbacks(new BootstrapActivityTracker(
                AppEventManager.getInstance(), UnauthenticatedApi.getSharedInstance()));

        EmojiManager.initialize(this);
    }

    protected abstract void configure();

    /**
     * Optional hook, empty by default; it runs after the preference stores exist and before
     * ThreeTen and analytics are set up.
     */
    protected void setupExtras() { }

    private void initSharedInstance() {
        AppEventManager.initialize(this, PrefsSessionStore.getInstance());
        AppEventManager.getInstance().refreshAuthState();
    }

    private void initOneSignal() {
        OneSignal.startInit(this).init();
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                // The OneSignal user id is posted as a sticky MessageEvent.
                AppEventManager.getInstance().postOneSignalToken(userId);
                timber.log.Timber.i("OneSignal token: %s", userId);
            }
        });
    }

}
