/*
 * Resolves the six colour resources used by CustomSwitchCompatLogIn and writes them into that
 * view's colour fields. The view-based constructor takes the context from the view and delegates
 * to the context-based one, which resolves against the context's resources and theme. unbind only
 * drops the reference to the target.
 */
package com.vw.herbie.ui.views.switchviews;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class CustomSwitchCompatLogIn_ViewBinding<T extends CustomSwitchCompatLogIn> implements Unbinder {
    protected T target;

    @Deprecated
    public CustomSwitchCompatLogIn_ViewBinding(T target, View source) {
        // Colours need only a context, so the view serves just to reach it.
        this(target, source.getContext());
    }

    public CustomSwitchCompatLogIn_ViewBinding(T target, Context context) {
        this.target = target;

        Resources res = context.getResources();
        // Passing the theme lets colours that refer to theme attributes resolve against this
        // context's theme.
        Resources.Theme theme = context.getTheme();
        target.thumbDisabledColor = Utils.getColor(res, theme, R.color.switch_compat_custom_thumb_disabled);
        // thumbCheckedColor is filled from the unchecked thumb resource, the same one as the line
        // below, matching the field's annotation.
        target.thumbCheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_thumb_unchecked);
        target.thumbUncheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_thumb_unchecked);
        target.trackDisabledColor = Utils.getColor(res, theme, R.color.switch_compat_custom_track_disabled);
        target.trackCheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_track_checked_log_in);
        target.trackUncheckedColor = Utils.getColor(res, theme, R.color.switch_compat_custom_track_unchecked);
    }

    /** Colours are plain values, so there is nothing to clear. */
    @Override
    public void unbind() {
        // There is no guard against a second call here; repeating unbind just assigns null again.
        this.target = null;
    }
}
