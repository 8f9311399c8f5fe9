/*
 * Builds each vehicle health status icon on first request and caches it for all later calls.
 * getStatusIcon maps a ComponentServiceStatus to a tinted drawable. The first caller's context is
 * used to build the icon. Later calls for the same status return that same Drawable object
 * whatever context they pass.
 */
package com.vw.herbie.ui.vehiclehealth;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.health.ComponentServiceStatus;
import com.vw.herbie.util.DrawableUtil;

/**
 * Lazy cache for vehicle health status icons.
 */
public final class ComponentStatusIcons {

    /**
     * Each status has its own lock and cached field, so a slow build for one status never blocks
     * lookups for another.
     */
    private static final Object okLock = new Object();
    /**
     * Null until the first OK lookup, then fixed for the life of the process.
     */
    private static Drawable okIcon;

    private static final Object maintenanceNeededLock = new Object();
    private static Drawable maintenanceNeededIcon;

    private static final Object repairNeededLock = new Object();
    private static Drawable repairNeededIcon;

    private static final Object urgentRepairNeededLock = new Object();
    private static Drawable urgentRepairNeededIcon;

    /**
     * Returns the status icon for the passed-in {@link ComponentServiceStatus}.
     *
     * @param context       The Android context.
     * @param serviceStatus The service status enum value.
     * @return The status icon as a {@link Drawable}, or null for an unhandled status.
     */
    public static Drawable getStatusIcon(final Context context, final ComponentServiceStatus serviceStatus) {
        // A null serviceStatus throws NullPointerException here, because switching on a null enum
        // is not allowed.
        switch (serviceStatus) {

            case OK:
                // Holding the lock across the null check and the assignment means only one thread
                // builds the icon, even when two threads race on the first call.
                synchronized (okLock) {
                    if (okIcon == null) {
                        // A green-style "good" glyph tinted with the OK color resource.
                        okIcon = DrawableUtil.getTintedDrawable(context, R.drawable.ic_good, R.color.image_vehicle_health_component_ok);
                    }

                    return okIcon;
                }

            case MAINTENANCE_NEEDED:
                synchronized (maintenanceNeededLock) {
                    if (maintenanceNeededIcon == null) {
                        // Maintenance and repair share the ic_alert glyph and differ only in tint
                        // color, so the color resource is the only thing that tells them apart.
                        maintenanceNeededIcon = DrawableUtil.getTintedDrawable(context, R.drawable.ic_alert, R.color.image_vehicle_health_component_needs_maintenance);
                    }

                    return maintenanceNeededIcon;
                }

            case REPAIR_NEEDED:
                synchronized (repairNeededLock) {
                    if (repairNeededIcon == null) {
                        repairNeededIcon = DrawableUtil.getTintedDrawable(context, R.drawable.ic_alert, R.color.image_vehicle_health_component_needs_repairs);
                    }

                    return repairNeededIcon;
                }

            case URGENT_REPAIR_NEEDED:
                synchronized (urgentRepairNeededLock) {
                    if (urgentRepairNeededIcon == null) {
                        // Urgent repair uses its own ic_fail glyph rather than the alert glyph.
                        urgentRepairNeededIcon = DrawableUtil.getTintedDrawable(context, R.drawable.ic_fail, R.color.image_vehicle_health_component_needs_urgent_repairs);
                    }

                    return urgentRepairNeededIcon;
                }

            default:
                // Any status without a case above, including enum values added later, gets no
                // icon.
                return null;
        }
    }
}
