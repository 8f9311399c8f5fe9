// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.api;

/** A call's status code. Codes of 0 and below mean success. */
public final class Status implements Result {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
