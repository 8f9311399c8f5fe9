// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain FrameLayout holding one GoogleMap. Nothing is drawn; the map's state lives in memory.
 * The host forwards its lifecycle (onCreate ... onDestroy); the camera survives through
 * onSaveInstanceState/onCreate. getMapAsync hands the map over from the main looper once onCreate
 * has run. A tap selects the marker under it or clicks the map.
 */
public class MapView extends FrameLayout {
    private static final String CAMERA_STATE_KEY = "com.google.android.gms.maps.MapView.camera";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private boolean created;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        destroyed = false;
        if (map == null) map = new GoogleMap(this);
        double[] state = savedInstanceState != null ? savedInstanceState.getDoubleArray(CAMERA_STATE_KEY) : null;
        if (state != null) {
            map.restoreCamera(new LatLng(state[0], state[1]), (float) state[2]);
        }
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    /** Hands the map to the callback from the main looper (after onCreate, if that has not run yet). */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (created && !destroyed) {
            deliver(callback);
        } else {
            waiting.add(callback);
        }
    }

    // Nothing is rendered on this host, so starting, resuming, pausing, stopping and memory
    // pressure change nothing; the calls are accepted as the map's host makes them.
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    /** The map is done: maps not yet handed over are not handed over, touches no longer reach it. */
    public void onDestroy() {
        destroyed = true;
        waiting.clear();
    }

    /** Saves the camera, which onCreate restores. */
    public void onSaveInstanceState(Bundle outState) {
        if (map == null || outState == null) return;
        LatLng target = map.getCameraPosition().target;
        outState.putDoubleArray(CAMERA_STATE_KEY, new double[] {target.latitude, target.longitude, map.zoom()});
    }

    private void deliver(final OnMapReadyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) callback.onMapReady(map);
            }
        });
    }

    /** A finger lifted on the map taps it where it was lifted. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null || destroyed) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) map.tap(event.getX(), event.getY());
        return true;
    }
}
