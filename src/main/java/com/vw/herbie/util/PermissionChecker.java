/*
 * Sorts a runtime permission's state for an activity into one of four statuses, using the
 * session's onboarding flag and Android's rationale check.
 */
package com.vw.herbie.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.vw.herbie.SessionStore;

public final class PermissionChecker {

    public enum PermissionStatus {
        GRANTED,
        NOT_YET_REQUESTED_DURING_USER_SESSION,
        DENIED_TEMPORARILY,
        DENIED_PERMANENTLY
    }

    public static PermissionStatus checkPermission(Activity activity,
                                                   SessionStore sessionStore,
                                                   String permission) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // Until onboarding is done, a missing permission counts as not yet requested, and the
            // rationale check is skipped.
            if (!sessionStore.isOnboardingDone()) {
                return PermissionStatus.NOT_YET_REQUESTED_DURING_USER_SESSION;
            }

            // After onboarding, no rationale counts as a permanent denial; a rationale means the
            // user can still be asked.
            if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return PermissionStatus.DENIED_PERMANENTLY;
            } else {
                return PermissionStatus.DENIED_TEMPORARILY;
            }
        }

        return PermissionStatus.GRANTED;
    }

}
