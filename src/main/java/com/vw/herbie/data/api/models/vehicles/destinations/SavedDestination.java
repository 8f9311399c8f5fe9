/*
 * A destination already stored for the vehicle, adding an id, a sent time (JSON key sent_date) and
 * a SyncStatus to the name, location and address held by BaseDestination. isValid needs every one
 * of these present, with id and name not blank and location and address themselves valid. The
 * parcel form is the BaseDestination part followed by id, sent time and status ordinal, in that
 * order.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.util.ThreeTenParcels;
import com.vw.herbie.shared.util.Validators;

import org.threeten.bp.OffsetDateTime;

public final class SavedDestination extends BaseDestination implements Parcelable, Validatable {

    private String id;
    private SyncStatus syncStatus;

    @SerializedName("sent_date")
    private OffsetDateTime sentDateTime;

    /**
     * Private: outside this class, instances come only from the public no-argument constructor,
     * from parceling or from withName.
     */
    private SavedDestination(String name, Location location, Address address, String id, OffsetDateTime sentDateTime, SyncStatus syncStatus) {
        super(name, location, address);
        this.id = id;
        this.sentDateTime = sentDateTime;
        this.syncStatus = syncStatus;
    }

    @Override
    public boolean isValid() {
        return Validators.isNotBlank(id) && Validators.isNotBlank(getName()) && Validators.isNotNullAndValid(getLocation()) && Validators.isNotNullAndValid(getAddress()) && sentDateTime != null && syncStatus != null;
    }

    public String getId() {
        return id;
    }

    public OffsetDateTime getSentDateTime() {
        return sentDateTime;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    /**
     * Copies every field except the name, so id, sent time and sync status carry over unchanged.
     */
    public SavedDestination withName(String newName) {
        return new SavedDestination(newName, getLocation(), getAddress(), getId(), getSentDateTime(), getSyncStatus());
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        ThreeTenParcels.writeDateTime(this.sentDateTime, dest);
        // A null status is written as -1 and any other status as its ordinal, so reordering
        // SyncStatus constants changes how a parcel written before the change decodes.
        dest.writeInt(this.syncStatus == null ? -1 : this.syncStatus.ordinal());
    }

    public SavedDestination() {
    }

    protected SavedDestination(Parcel in) {
        // The superclass fields come first, matching writeToParcel, and each later read must
        // follow the same order as the writes.
        super(in);
        this.id = in.readString();
        this.sentDateTime = ThreeTenParcels.readDateTime(in);
        int tmpSyncStatus = in.readInt();
        this.syncStatus = tmpSyncStatus == -1 ? null : SyncStatus.values()[tmpSyncStatus];
    }

    public static final Parcelable.Creator<SavedDestination> CREATOR = new Parcelable.Creator<SavedDestination>() {
        @Override
        public SavedDestination createFromParcel(Parcel source) {
            return new SavedDestination(source);
        }

        @Override
        public SavedDestination[] newArray(int size) {
            return new SavedDestination[size];
        }
    };
    //endregion

}
