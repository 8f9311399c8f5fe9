/*
 * Wraps a Throwable from a network failure; its debug string gives the throwable's toString
 * followed by the full stack trace.
 */
package com.vw.herbie.data.api.models.errors;

import android.util.Log;

import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public class NetworkStateError implements NetworkingError {

    private final Throwable throwable;

    public NetworkStateError(final Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String getDebugInfoString() {
        String stringToReturn = "Error type: Network State.";

        stringToReturn += "\n"
                + "Throwable info: " + throwable;
        stringToReturn += "\n";

        // Log.getStackTraceString returns an empty string for null and for throwables whose cause
        // chain includes UnknownHostException.
        stringToReturn += Log.getStackTraceString(throwable);

        return stringToReturn;
    }
}
