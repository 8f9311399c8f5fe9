/*
 * Resolves the six colour resources used by CustomSwitchCompat, one per state for thumb and track,
 * and writes them into its colour fields. The view-based constructor only takes the view's context
 * and delegates. unbind only drops the reference to the target.
 */
package com.vw.herbie.ui.views.switchviews;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class CustomSwitchCompat_ViewBinding<T extends CustomSwitchCompat> implements Unbinder {
    protected T target;

    @Deprecated
    public CustomSwitchCompat_ViewBinding(T target, View source) {
        // Colours need only a context, so the view serves just to reach it.
        this(target, source.getContext());
    }

    public CustomSwitchCompat_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        // Passing the theme lets colours that refer to theme attributes resolve against this
        // context's theme.
        Resources.Theme theme = context.getTheme();
        target.thumbDisabledColor = Utils.getColor(res, theme, R.color.switch_compat_custom_thumb_disabled);
        // Unlike the log-in variant, the checked thumb colour has its own resource, so the thumb
        // changes colour with the checked state.
        target.thumbCheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_thumb_checked);
        target.thumbUncheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_thumb_unchecked);
        target.trackDisabledColor = Utils.getColor(res, theme, R.color.switch_compat_custom_track_disabled);
        target.trackCheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_track_checked);
        target.trackUncheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_track_unchecked);
    }

    /** Colours are plain values, so there is nothing to clear. */
    @Override
    public void unbind() {
        // There is no guard against a second call here; repeating unbind just assigns null again.
        this.target = null;
    }
}
