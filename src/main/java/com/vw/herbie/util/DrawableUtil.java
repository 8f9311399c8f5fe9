/*
 * Loads a drawable resource with the context's theme and tints it with a color resource using
 * SRC_ATOP.
 */
package com.vw.herbie.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableUtil {

    public static Drawable getTintedDrawable(Context context, int drawableResId,
                                             int colorResId) {
        Resources.Theme theme = context.getTheme();

        // mutate() gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        Drawable drawable = android.support.v4.content.res.ResourcesCompat.getDrawable(context.getResources(), drawableResId, theme).mutate();
        drawable.setColorFilter(android.support.v4.content.ContextCompat.getColor(context, colorResId), PorterDuff.Mode.SRC_ATOP);

        return drawable;
    }

}
