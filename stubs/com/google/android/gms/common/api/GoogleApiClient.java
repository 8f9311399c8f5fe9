// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.api;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connection to the (absent) Play services app. There is nothing to reach on this host, so a
 * connect always succeeds: the client is "connecting" until the main looper runs the posted
 * connection, then connected, and every registered ConnectionCallbacks hears onConnected. With
 * enableAutoManage the client also connects when the activity starts and disconnects when it stops.
 */
public final class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Connections never fail here, so nothing is ever reported to it (the app passes null). */
    public interface OnConnectionFailedListener {
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private FragmentActivity managedActivity;

        /**
         * The context is ignored here, whereas Play services uses it to reach its service app.
         */
        public Builder(Context context) {
        }

        /** Every API is served on this host, so there is nothing to set up for one. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /**
         * Ties connect/disconnect to the activity's start/stop. Connections never fail here, so the
         * failure listener is never called.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            // A second auto-managed client on the same activity is accepted here, where Play
            // services throws IllegalStateException because it already manages a client for that
            // activity.
            managedActivity = activity;
            return this;
        }

        /**
         * No API has to be added before building here, unlike Play services, which throws from
         * build when none was added.
         */
        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(callbacks);
            if (managedActivity != null) client.startAutoManage(managedActivity);
            return client;
        }
    }

    private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean connecting;
    /** Bumped on every disconnect, so a connection posted before it is dropped. */
    private int generation;
    private LifecycleOwner managedOwner;
    private GenericLifecycleObserver lifecycleObserver;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks.addAll(callbacks);
    }

    public synchronized void connect() {
        if (connected || connecting) return;
        connecting = true;
        final int attempt = generation;
        main.post(new Runnable() {
            @Override
            public void run() {
                synchronized (GoogleApiClient.this) {
                    if (attempt != generation || !connecting) return;
                    connecting = false;
                    connected = true;
                }
                for (ConnectionCallbacks callback : callbacks) {
                    if (!isConnected()) break;
                    callback.onConnected(null);
                }
            }
        });
    }

    public synchronized void disconnect() {
        generation++;
        connecting = false;
        connected = false;
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    /** A listener registered on a connected client hears onConnected right away (posted). */
    public void registerConnectionCallbacks(final ConnectionCallbacks listener) {
        if (callbacks.contains(listener)) return;
        callbacks.add(listener);
        if (isConnected()) {
            final int attempt;
            synchronized (this) {
                attempt = generation;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (GoogleApiClient.this) {
                        if (attempt != generation || !connected) return;
                    }
                    listener.onConnected(null);
                }
            });
        }
    }

    /** Ends the automatic lifecycle management and disconnects. */
    public void stopAutoManage(FragmentActivity activity) {
        synchronized (this) {
            if (managedOwner != null && lifecycleObserver != null) {
                managedOwner.getLifecycle().removeObserver(lifecycleObserver);
            }
            managedOwner = null;
            lifecycleObserver = null;
        }
        disconnect();
    }

    private void startAutoManage(final FragmentActivity activity) {
        lifecycleObserver = new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    connect();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    disconnect();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    disconnect();
                }
            }
        };
        managedOwner = activity;
        activity.getLifecycle().addObserver(lifecycleObserver);
    }
}
