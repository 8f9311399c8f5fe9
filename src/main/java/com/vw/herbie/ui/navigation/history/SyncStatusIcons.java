/*
 * Lazily builds one tinted Drawable for each SyncStatus value and caches it in static fields, so
 * every later caller, and every row, gets the same instance for the life of the process. Each
 * status has its own lock, so its first creation happens once without blocking the other statuses.
 */
package com.vw.herbie.ui.navigation.history;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.destinations.SyncStatus;
import com.vw.herbie.util.DrawableUtil;

public final class SyncStatusIcons {

    private static final Object pendingLock = new Object();
    private static final Object successLock = new Object();
    private static final Object failureLock = new Object();

    private static Drawable pendingIcon;
    private static Drawable successIcon;
    private static Drawable failureIcon;

    public static Drawable getSyncStatusIcon(final Context _context, final SyncStatus _syncStatus) {
        // A null status makes this switch throw NullPointerException.
        switch (_syncStatus) {
            case PENDING:
                synchronized (pendingLock) {
                    if (pendingIcon == null) {
                        // Only the first caller's context builds the icon; contexts passed on
                        // later calls are not used.
                        pendingIcon = DrawableUtil.getTintedDrawable(_context, R.drawable.ic_sending_poi,
                                R.color.image_destination_sync_status_pending);
                    }
                    return pendingIcon;
                }

            case SUCCESS:
                synchronized (successLock) {
                    if (successIcon == null) {
                        successIcon = DrawableUtil.getTintedDrawable(_context, R.drawable.ic_good,
                                R.color.image_destination_sync_status_success);
                    }
                    return successIcon;
                }

            case FAILURE:
                synchronized (failureLock) {
                    if (failureIcon == null) {
                        failureIcon = DrawableUtil.getTintedDrawable(_context, R.drawable.ic_fail,
                                R.color.image_destination_sync_status_failure);
                    }
                    return failureIcon;
                }

        } // End switch.

        // Reached for any status not listed above, so such rows get no icon.
        return null;
    }

} // End SyncStatusIcons
