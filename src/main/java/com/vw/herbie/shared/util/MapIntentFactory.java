/*
 * Static builders that turn a location, query, phone number or package name into an ACTION_VIEW or
 * ACTION_DIAL intent, which the caller still has to start. Locations become "latitude,longitude"
 * text through coordinates, which calls the location's getters, so a null location throws
 * NullPointerException.
 */
package com.vw.herbie.shared.util;

import android.content.Intent;
import android.net.Uri;

import com.vw.herbie.shared.data.api.models.Location;

/**
 * Intents that hand a place, a route or a phone number to the apps that handle them.
 */
public final class MapIntentFactory {

    private MapIntentFactory() { }

    public static Intent createDialIntent(String phoneNumber) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
    }

    /**
     * A pin at the location, for any map app.
     */
    public static Intent createLocationIntent(Location location) {
        // The geo:0,0?q= form asks the map app to search for the coordinates and mark them,
        // whereas createMapIntent below only centres the view.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + coordinates(location)));
    }

    /**
     * The map centred on the location.
     */
    public static Intent createMapIntent(Location location) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + coordinates(location)));
    }

    /**
     * Turn-by-turn driving directions to the location.
     */
    public static Intent createNavigationIntent(Location location) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + coordinates(location)));
    }

    public static Intent createWalkingDirectionsIntent(Location location) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + coordinates(location) + "&mode=w"));
    }

    public static Intent createSearchIntent(String query) {
        // Uri.encode escapes the query, so "a b&c" becomes "a%20b%26c" and cannot break the URI;
        // coordinates and phone numbers are not encoded.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query)));
    }

    public static Intent createPlayStoreIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    public static Intent createPlayStoreWebIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }

    private static String coordinates(Location location) {
        return location.getLatitude() + "," + location.getLongitude();
    }
}
