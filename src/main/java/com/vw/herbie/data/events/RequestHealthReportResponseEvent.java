/*
 * Immutable, Parcelable event wrapping a RequestHealthReportResponseBody. The body is the only
 * field parcelled and read back.
 */
package com.vw.herbie.data.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.data.api.models.vehicles.health.RequestHealthReportResponseBody;

public final class RequestHealthReportResponseEvent implements Parcelable {
    private final RequestHealthReportResponseBody body;

    public RequestHealthReportResponseEvent(RequestHealthReportResponseBody body) {
        this.body = body;
    }

    /**
     * Builds a new event around the same body reference. The body object itself is not duplicated,
     * so changes to it show in both events.
     */
    public RequestHealthReportResponseEvent copy() {
        return new RequestHealthReportResponseEvent(body);
    }

    public RequestHealthReportResponseBody getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.body, flags);
    }

    /**
     * Reads the body with its own class loader, matching the single writeParcelable call in
     * writeToParcel.
     */
    protected RequestHealthReportResponseEvent(Parcel in) {
        this.body = in.readParcelable(RequestHealthReportResponseBody.class.getClassLoader());
    }

    public static final Creator<RequestHealthReportResponseEvent> CREATOR = new Creator<RequestHealthReportResponseEvent>() {
        @Override
        public RequestHealthReportResponseEvent createFromParcel(Parcel source) {
            return new RequestHealthReportResponseEvent(source);
        }

        @Override
        public RequestHealthReportResponseEvent[] newArray(int size) {
            return new RequestHealthReportResponseEvent[size];
        }
    };
}
