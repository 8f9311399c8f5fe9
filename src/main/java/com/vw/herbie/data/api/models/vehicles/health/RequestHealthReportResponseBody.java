/*
 * Response body stating whether a health report was requested. The flag may be null: isRequested
 * reads null as false, and isValid accepts every instance. The flag is parceled with writeValue,
 * so null, true and false all round-trip.
 */
package com.vw.herbie.data.api.models.vehicles.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

public final class RequestHealthReportResponseBody implements Parcelable, Validatable {

    private Boolean requested;

    public Boolean isRequested() {
        // Example: a body with no flag set returns false, the same as a body holding an explicit
        // false.
        return requested != null ? requested : false;
    }

    public void setRequested(Boolean requested) {
        this.requested = requested;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.requested);
    }

    public RequestHealthReportResponseBody() {
    }

    protected RequestHealthReportResponseBody(Parcel in) {
        // The Boolean class loader is enough to decode the boxed value that writeValue wrote.
        this.requested = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RequestHealthReportResponseBody> CREATOR = new Parcelable.Creator<RequestHealthReportResponseBody>() {
        @Override
        public RequestHealthReportResponseBody createFromParcel(Parcel source) {
            return new RequestHealthReportResponseBody(source);
        }

        @Override
        public RequestHealthReportResponseBody[] newArray(int size) {
            return new RequestHealthReportResponseBody[size];
        }
    };
    //endregion

    @Override
    public boolean isValid() {
        return true;
    }
}
