// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.api;

/** Receives a {@link PendingResult}'s result on the main thread. */
public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
