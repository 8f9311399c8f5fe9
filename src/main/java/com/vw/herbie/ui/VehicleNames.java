/*
 * Returns the given vehicle descriptor, or the generic label from resources when the descriptor is
 * null; an empty string is returned as is.
 */
package com.vw.herbie.ui;

import android.content.Context;

import com.verizontelematics.vwcarnet.R;

public final class VehicleNames {

    public static String getVehicleDescriptor(final Context context, final String descriptor) {
        return descriptor != null ? descriptor : context.getString(R.string.label_generic_vehicle_descriptor);
    }
}
