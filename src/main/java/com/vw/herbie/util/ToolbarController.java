/*
 * Sets a Toolbar as an AppCompatActivity's action bar and manages a separate title TextView and
 * the home button. setupToolbar must run before the button methods, since they all use
 * getSupportActionBar. The back and close buttons share the up-indicator slot and differ only in
 * their tinted icon.
 */
package com.vw.herbie.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;

/**
 * Utility class for working with the Activity toolbar ActionBar.
 */
public final class ToolbarController {

    private final TextView titleView;
    private final Toolbar toolbar;
    private final AppCompatActivity activity;

    public ToolbarController(AppCompatActivity activity, Toolbar toolbar, TextView titleView) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public void setupToolbar() {
        // From here on, the activity's support action bar wraps this toolbar; elevation 0 removes
        // its shadow.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setElevation(0.0F);
        // Cleared so only titleView shows a title.
        activity.getSupportActionBar().setTitle((CharSequence) null);
    }

    public void setTitleRes(final int titleRes, boolean allCaps) {
        // Resolves the string resource with the activity, then hands off to setTitle.
        setTitle(activity.getString(titleRes), allCaps);
    }

    public void setTitle(final String title, boolean allCaps) {
        titleView.setText(title);
        // All caps changes only how the text is shown, not the string stored.
        titleView.setAllCaps(allCaps);
    }

    public void showBackButton(ToolbarIconColor toolbarIconColor) {
        // mutate() keeps this tint off other uses of the same drawable; the color comes from the
        // enum's resource.
        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.abc_ic_ab_back_mtrl_am_alpha_copy).mutate();
        drawable.setColorFilter(android.support.v4.content.ContextCompat.getColor(activity, toolbarIconColor.toolbarIconColorRes), PorterDuff.Mode.SRC_ATOP);
        activity.getSupportActionBar().setHomeAsUpIndicator(drawable);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The icon set earlier is not reset; the next show call replaces it.
     */
    public void hideBackButton() {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Clicks still arrive as the home action, and whichever show method ran last decides the icon.
     */
    public void showCloseButton(ToolbarIconColor toolbarIconColor) {
        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.ic_clear).mutate();
        drawable.setColorFilter(android.support.v4.content.ContextCompat.getColor(activity, toolbarIconColor.toolbarIconColorRes), PorterDuff.Mode
                .SRC_ATOP);
        activity.getSupportActionBar().setHomeAsUpIndicator(drawable);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Maps each icon style to the color resource used to tint the back and close icons.
     */
    public enum ToolbarIconColor {

        DARK(R.color.toolbar_dark_menu_icon),
        LIGHT(R.color.toolbar_light_menu_icon);

        private final int toolbarIconColorRes;

        ToolbarIconColor(int toolbarIconColorRes) {
            this.toolbarIconColorRes = toolbarIconColorRes;
        }

    }
}
