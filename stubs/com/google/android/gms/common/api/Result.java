// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.api;

/** The outcome of an API call: whatever it carries plus its {@link Status}. */
public interface Result {
    Status getStatus();
}
