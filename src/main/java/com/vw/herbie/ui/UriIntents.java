package com.vw.herbie.ui;

import android.content.Intent;
import android.net.Uri;

/**
 * Static helpers that build Intents from URL strings.
 */
public final class UriIntents {

    /**
     * Generate an {@link Intent} to view the given URL
     *
     * @param url The URL for the intent to view.
     */
    public static Intent viewUrlIntent(final String url) {
        // Uri.parse does not validate the string. A malformed URL only fails when an activity
        // tries to handle it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
