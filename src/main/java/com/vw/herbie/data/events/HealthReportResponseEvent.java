/*
 * Immutable, Parcelable event pairing a success flag with a HealthReport.
 */
package com.vw.herbie.data.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.data.api.models.vehicles.health.HealthReport;

public final class HealthReportResponseEvent implements Parcelable {
    private final boolean successful;
    private final HealthReport report;

    public HealthReportResponseEvent(boolean successful, HealthReport report) {
        this.successful = successful;
        this.report = report;
    }

    /**
     * Returns a new event with the given flag and the same report reference. This instance is left
     * unchanged, so callers must use the result.
     */
    public HealthReportResponseEvent withSuccessful(boolean successful) {
        return new HealthReportResponseEvent(successful, this.report);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public HealthReport getReport() {
        return report;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(successful ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.report, flags);
    }

    /**
     * Reads the byte and then the report, in the order writeToParcel wrote them, so both final
     * fields are set here.
     */
    protected HealthReportResponseEvent(Parcel in) {
        this.successful = in.readByte() != 0;
        this.report = in.readParcelable(HealthReport.class.getClassLoader());
    }

    public static final Creator<HealthReportResponseEvent> CREATOR = new Creator<HealthReportResponseEvent>() {
        @Override
        public HealthReportResponseEvent createFromParcel(Parcel source) {
            return new HealthReportResponseEvent(source);
        }

        @Override
        public HealthReportResponseEvent[] newArray(int size) {
            return new HealthReportResponseEvent[size];
        }
    };
}
