package com.vw.herbie.ui;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Static helper for finding an activity's content container.
 */
public final class ContentViewFinder {

    /**
     * Gets the view group that holds the activity's content.
     */
    public static ViewGroup getContentView(final Activity activity) {
        // Returns the view with the platform content id.
        return ButterKnife.findById(activity, android.R.id.content);
    }
}
