// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap: its position and a tag of the caller's. */
public final class Marker {
    private final String id;
    private final LatLng position;
    private final Runnable onRemove;
    private Object tag;
    private boolean removed;

    Marker(String id, LatLng position, Runnable onRemove) {
        this.id = id;
        this.position = position;
        this.onRemove = onRemove;
    }

    /** Unique among the markers of its map ("m0", "m1", ...). */
    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Takes the marker off its map; later calls do nothing. */
    public void remove() {
        if (removed) return;
        removed = true;
        onRemove.run();
    }
}
