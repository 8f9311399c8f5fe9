/*
 * Static helper with a private constructor; isActive short-circuits on null before it asks the
 * activity for its finishing and destroyed flags.
 */
package com.vw.herbie.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() { }

    /**
     * False for a missing activity and for one that is finishing or destroyed, so work that
     * arrives late can skip touching its views.
     */
    public static boolean isActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
