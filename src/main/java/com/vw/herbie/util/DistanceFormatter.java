/*
 * Converts a distance in metres to miles and formats it with one decimal in the device's locale.
 */
package com.vw.herbie.util;

import java.util.Locale;

/**
 * Shows a distance in miles with one decimal, e.g. "1.2 mi".
 */
public final class DistanceFormatter {

    private static final float METRES_PER_MILE = 1609.344f;

    private DistanceFormatter() {
    }

    public static String formatDistance(float metres) {
        // For example, 2000 metres is 1.24 miles and prints as "1.2 mi". A locale that uses a
        // decimal comma gives "1,2 mi".
        return String.format(Locale.getDefault(), "%.1f mi", metres / METRES_PER_MILE);
    }
}
