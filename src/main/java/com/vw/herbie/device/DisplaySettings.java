/*
 * Uses the system display metrics. For example, 320 by 360 pixels at density 2.0 gives a minimum
 * of 320, which divided by 2.0 and rounded is 160 dp.
 */
package com.vw.herbie.device;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in dp: the smaller of its width and height, so small round watches can be
 * told apart.
 */
public final class DisplaySettings {

    public int getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
    }
}
