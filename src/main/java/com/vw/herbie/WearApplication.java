/*
 * Sets up process-wide state once at app start: debug builds get a Timber debug tree and
 * StrictMode logging, then the shared AppEventManager is initialized with a session store and
 * cached in dataManager, a ResourceTrimmer is registered with that same manager, and configure and
 * setupExtras use it to refresh auth state and post a DeviceWakeEvent.
 */
package com.vw.herbie;

import android.app.Application;
import android.os.StrictMode;

import com.vw.herbie.config.DebugFlags;
import com.vw.herbie.shared.data.events.DeviceWakeEvent;

public final class WearApplication extends Application implements LifecycleListener {

    private final DebugFlags debugFlags = new DebugFlags();

    private AppEventManager dataManager;
    private ResourceTrimmer componentCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug-only, so release builds skip both the log tree and the StrictMode policies.
        if (debugFlags.isDebug()) {
            enableStrictMode();
        }

        // Runs before AppEventManager.initialize; the steps after it rely on the store, so this
        // order must hold.
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        AppEventManager.initialize(this, PrefsSessionStore.init(this, "wear"));
        // Must precede registerResourceTrimmer, which hands dataManager to ResourceTrimmer; reversed,
        // the trimmer would get null.
        initDataManager();
        registerResourceTrimmer();
        // Both calls dereference dataManager, so they must stay after initDataManager.
        configure();
        setupExtras();
    }

    private void registerResourceTrimmer() {
        componentCallbacks = new ResourceTrimmer(dataManager);
        registerComponentCallbacks(componentCallbacks);
    }

    @Override
    public void configure() {
        dataManager.refreshAuthState();
    }

    @Override
    public void setupExtras() {
        dataManager.onEvent(new DeviceWakeEvent());
    }

    private void initDataManager() {
        dataManager = AppEventManager.getInstance();
    }

    private void enableStrictMode() {
        timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        // penaltyLog only reports violations to the log; the app keeps running.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
    }

}
