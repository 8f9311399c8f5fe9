/*
 * Wraps a single HealthReport and is valid only when Validators.isValid accepts it. The report is
 * parceled with writeParcelable, which records its class name, and read back with readParcelable
 * using the HealthReport class loader.
 */
package com.vw.herbie.data.api.models.vehicles.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public final class HealthReportWrapper implements Parcelable, Validatable {

    private HealthReport report;

    public HealthReport getReport() {
        return report;
    }

    @Override
    public boolean isValid() {
        return Validators.isValid(report);
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null report is allowed here; readParcelable then returns null, and the Parcel
        // constructor accepts that.
        dest.writeParcelable(this.report, flags);
    }

    public HealthReportWrapper() {
    }

    protected HealthReportWrapper(Parcel in) {
        this.report = in.readParcelable(HealthReport.class.getClassLoader());
    }

    public static final Parcelable.Creator<HealthReportWrapper> CREATOR = new Parcelable.Creator<HealthReportWrapper>() {
        @Override
        public HealthReportWrapper createFromParcel(Parcel source) {
            return new HealthReportWrapper(source);
        }

        @Override
        public HealthReportWrapper[] newArray(int size) {
            return new HealthReportWrapper[size];
        }
    };
    //endregion
}
