// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps;

/** The map's on-screen controls and gestures; nothing is drawn and no gesture pans, so they change nothing. */
public final class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }
}
