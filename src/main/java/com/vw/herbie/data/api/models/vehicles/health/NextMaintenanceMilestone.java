/*
 * Holds the next maintenance milestone: a mileage interval, an absolute mileage and a target date,
 * plus a derived count of days left. isValid needs the interval present, the absolute mileage
 * accepted by Validators.isNonNegativeLong and the date present. The unboxing getters and
 * getDaysInterval rely on these fields being set.
 */
package com.vw.herbie.data.api.models.vehicles.health;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoUnit;

public final class NextMaintenanceMilestone implements Parcelable, Validatable {

    private Long mileageInterval;
    private Long absoluteMileage;
    private OffsetDateTime date;

    public long getMileageInterval() {
        return mileageInterval;
    }

    public long getAbsoluteMileage() {
        return absoluteMileage;
    }

    // Whole days from today until the milestone date.
    public long getDaysInterval() {
        // Today is taken as midnight UTC of the current day, and until counts complete days only.
        // A date 36 hours after that midnight gives 1, and a date already past gives a negative
        // count.
        return OffsetDateTime.now(ZoneOffset.UTC.normalized())
                .truncatedTo(ChronoUnit.DAYS)
                .until(date, ChronoUnit.DAYS);
    }

    @Override
    public boolean isValid() {
        return mileageInterval != null && Validators.isNonNegativeLong(absoluteMileage) && date != null;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null Long distinct from zero; the Parcel constructor reads these two
        // values in this order before reading the date.
        dest.writeValue(this.mileageInterval);
        dest.writeValue(this.absoluteMileage);
        ThreeTenParcels.writeDateTime(this.date, dest);
    }

    public NextMaintenanceMilestone() {
    }

    protected NextMaintenanceMilestone(Parcel in) {
        this.mileageInterval = (Long) in.readValue(Long.class.getClassLoader());
        this.absoluteMileage = (Long) in.readValue(Long.class.getClassLoader());
        this.date = ThreeTenParcels.readDateTime(in);
    }

    public static final Parcelable.Creator<NextMaintenanceMilestone> CREATOR = new Parcelable.Creator<NextMaintenanceMilestone>() {
        @Override
        public NextMaintenanceMilestone createFromParcel(Parcel source) {
            return new NextMaintenanceMilestone(source);
        }

        @Override
        public NextMaintenanceMilestone[] newArray(int size) {
            return new NextMaintenanceMilestone[size];
        }
    };
    //endregion


}
