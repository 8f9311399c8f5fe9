// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.api;

/** Names one API a {@link GoogleApiClient} is built with (LocationServices.API, Places.GEO_DATA_API). */
public final class Api {
}
