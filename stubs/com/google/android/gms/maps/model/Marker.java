// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps.model;

/** A marker on a GoogleMap; it keeps the options it was added with and a tag of the caller's. */
public final class Marker {
    private final String id;
    final MarkerOptions options;
    private final Runnable onRemove;
    private Object tag;
    private boolean removed;

    Marker(String id, MarkerOptions options, Runnable onRemove) {
        this.id = id;
        this.options = options.copy();
        this.onRemove = onRemove;
    }

    /** Unique among the markers of its map ("m0", "m1", ...). */
    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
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

    @Override
    public String toString() {
        return "Marker{id=" + id + ", position=" + options.position + ", title=" + options.title + ", tag=" + tag + "}";
    }
}
