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
 * The map of one MapView, kept in memory: its camera, markers, map type, settings and listeners.
 * Camera changes take effect at once, report onCameraMoveStarted, and report onCameraIdle from the
 * main looper once the change has "settled". Taps and drags on the MapView (see
 * MapView.onTouchEvent) select markers, click the map, or pan it.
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

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), CameraUpdate.MIN_ZOOM, 0f, 0f);
    private int nextMarkerId;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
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
        return camera;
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
        mapType = type;
    }

    /** Shows the my-location layer. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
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

    @Override
    public String toString() {
        return "GoogleMap{camera=" + camera + ", markers=" + markers + ", mapType=" + mapType
                + ", myLocationEnabled=" + myLocationEnabled + "}";
    }

    // ---- used by MapView ----

    void restoreCamera(CameraPosition position) {
        camera = position;
    }

    boolean scrollGesturesEnabled() {
        return uiSettings.scrollGesturesEnabled;
    }

    void gestureStarted() {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /** The finger moved by (dx, dy) pixels; the map follows it. */
    void panBy(float dx, float dy) {
        LatLng target = fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
    }

    void gestureEnded() {
        scheduleIdle();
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

    // ---- camera and projection ----

    private void changeCamera(CameraUpdate update, int reason) {
        float density = view.getResources().getDisplayMetrics().density;
        camera = update.applyTo(camera, view.getWidth(), view.getHeight(), density);
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        scheduleIdle();
    }

    /** One idle report per burst of camera changes, once the main looper gets to it. */
    private void scheduleIdle() {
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
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            float[] point = toScreen(marker.getPosition());
            int[] size = MapModelAccess.iconSize(marker, view.getResources());
            float left = point[0] - MapModelAccess.anchorU(marker) * size[0];
            float top = point[1] - MapModelAccess.anchorV(marker) * size[1];
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) return marker;
        }
        return null;
    }

    private double worldSize() {
        return 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    private double[] toWorld(LatLng point, double worldSize) {
        double x = (point.longitude + 180.0) / 360.0 * worldSize;
        double y = (0.5 - CameraUpdate.mercatorY(point.latitude) / (2 * Math.PI)) * worldSize;
        return new double[] {x, y};
    }

    private float[] toScreen(LatLng point) {
        double size = worldSize();
        double[] p = toWorld(point, size);
        double[] c = toWorld(camera.target, size);
        double dx = p[0] - c[0];
        if (dx > size / 2) dx -= size;
        if (dx < -size / 2) dx += size;
        return new float[] {(float) (view.getWidth() / 2.0 + dx), (float) (view.getHeight() / 2.0 + p[1] - c[1])};
    }

    private LatLng fromScreen(float x, float y) {
        double size = worldSize();
        double[] c = toWorld(camera.target, size);
        double wx = c[0] + (x - view.getWidth() / 2.0);
        double wy = Math.max(0, Math.min(size, c[1] + (y - view.getHeight() / 2.0)));
        double longitude = wx / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(latitude, longitude);
    }
}
