/*
 * Clears three caches of the given AppEventManager whenever the system asks for memory back.
 * onLowMemory forwards to onTrimMemory, so both paths drop the same data, and configuration
 * changes are ignored.
 */
package com.vw.herbie;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * Drops the cached data the watch never shows (health report, vehicle options, saved
 * destinations) when the system asks the app to free memory. Auth, operations and the vehicle
 * status are kept.
 */
public final class ResourceTrimmer implements ComponentCallbacks2 {

    private final AppEventManager dataManager;

    public ResourceTrimmer(AppEventManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void onTrimMemory(int level) {
        // The level is never checked, so even the mildest trim clears all three.
        dataManager.clearHealthReport();
        dataManager.removeDataEvent();
        dataManager.removeAltDataEvent();
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
