// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapModelAccess;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView, kept in memory: its camera and markers. Nothing is drawn, so the map
 * type, the my-location layer and the UI settings change nothing. Camera changes take effect at
 * once, report onCameraMoveStarted, and report onCameraIdle from the main looper. A tap on the
 * MapView selects the marker under it or clicks the map.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** True when the click was handled; false lets the map centre on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** The map's own move, e.g. centring on a clicked marker. */
    private static final int REASON_API_ANIMATION = 2;
    /** A move the app asked for with moveCamera/animateCamera. */
    private static final int REASON_DEVELOPER_ANIMATION = 3;
    /** The default pin's size in dp; a marker stands on its position, centred above it. */
    private static final float MARKER_WIDTH_DP = 27f;
    private static final float MARKER_HEIGHT_DP = 43f;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = CameraUpdate.MIN_ZOOM;
    private int nextMarkerId;
    private boolean idlePending;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraIdleListener idleListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(target);
    }

    /** Jumps the camera. */
    public void moveCamera(CameraUpdate update) {
        changeCamera(update, REASON_DEVELOPER_ANIMATION);
    }

    /** Moves the camera; there is no screen to animate on, so it arrives at once and then goes idle. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update, REASON_DEVELOPER_ANIMATION);
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] added = new Marker[1];
        added[0] = MapModelAccess.newMarker("m" + nextMarkerId++, options, new Runnable() {
            @Override
            public void run() {
                markers.remove(added[0]);
            }
        });
        markers.add(added[0]);
        return added[0];
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // ---- used by MapView ----

    void restoreCamera(LatLng savedTarget, float savedZoom) {
        target = savedTarget;
        zoom = savedZoom;
    }

    float zoom() {
        return zoom;
    }

    /** A tap at (x, y): the topmost marker under it is clicked, otherwise the map. */
    void tap(float x, float y) {
        Marker hit = markerAt(x, y);
        if (hit != null) {
            boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(hit);
            if (!handled) changeCamera(CameraUpdateFactory.newLatLng(hit.getPosition()), REASON_API_ANIMATION);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    // ---- camera and projection (Web Mercator, 256 dp tiles) ----

    private void changeCamera(CameraUpdate update, int reason) {
        target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        if (idlePending) return;
        idlePending = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                idlePending = false;
                if (idleListener != null) idleListener.onCameraIdle();
            }
        });
    }

    private Marker markerAt(float x, float y) {
        float density = view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            double[] point = toScreen(markers.get(i).getPosition());
            if (Math.abs(x - point[0]) <= MARKER_WIDTH_DP * density / 2
                    && y <= point[1] && y >= point[1] - MARKER_HEIGHT_DP * density) return markers.get(i);
        }
        return null;
    }

    private double worldSize() {
        return 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double[] toWorld(LatLng point, double worldSize) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, point.latitude))));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[] {(point.longitude + 180.0) / 360.0 * worldSize, y * worldSize};
    }

    private double[] toScreen(LatLng point) {
        double size = worldSize();
        double[] p = toWorld(point, size);
        double[] c = toWorld(target, size);
        return new double[] {view.getWidth() / 2.0 + p[0] - c[0], view.getHeight() / 2.0 + p[1] - c[1]};
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] c = toWorld(target, size);
        double wx = c[0] + (x - view.getWidth() / 2.0);
        double wy = Math.max(0, Math.min(size, c[1] + (y - view.getHeight() / 2.0)));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(latitude, wx / size * 360.0 - 180.0);
    }
}
