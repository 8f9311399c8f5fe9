/*
 * Converts dp to pixels using densityDpi / 160; at 320 dpi, 10 dp gives 20 px.
 */
package com.vw.herbie.util;

import android.content.Context;

public final class DensityUtil {

    public static float dpToPixels(float densityIndependentPixels, Context context) {
        return densityIndependentPixels * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
    }

}
