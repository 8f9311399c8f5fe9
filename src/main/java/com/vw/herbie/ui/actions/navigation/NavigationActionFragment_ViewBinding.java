/*
 * Loads the navigation fragment's two images and two labels after the base binding runs, writing
 * them straight into its protected fields. One theme lookup serves both drawables, which resolve
 * through ButterKnife's helper; the labels come from Resources.getString. The second image is the
 * one shown when the maps app is missing.
 */
package com.vw.herbie.ui.actions.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.actions.WearCommandActionFragment_ViewBinding;

public class NavigationActionFragment_ViewBinding<T extends NavigationActionFragment> extends WearCommandActionFragment_ViewBinding<T> {

    public NavigationActionFragment_ViewBinding(T target, View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.actionButtonImage = butterknife.internal.Utils.getDrawable(res, theme, R.drawable.ic_lg_car);
        target.actionButtonGooglePlayStore = butterknife.internal.Utils.getDrawable(res, theme, R.drawable.ic_plus);
        target.getDirection = res.getString(R.string.navigation_get_direction);
        target.installMapApp = res.getString(R.string.navigation_install_maps);
    }
}
