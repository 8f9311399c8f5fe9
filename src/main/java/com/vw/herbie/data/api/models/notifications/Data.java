package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.data.api.models.errors.ApiError;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;

import java.util.List;

import static com.vw.herbie.shared.util.Validators.allNonNullAndValid;
import static com.vw.herbie.shared.util.Validators.isNonNullAndValid;
import static com.vw.herbie.shared.util.Validators.isNotBlank;
import static com.vw.herbie.shared.util.Validators.isNullOrInvalid;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

/**
 * Data section of a push notification; several fields use JSON names that differ from the field
 * names.
 */
public class Data implements Parcelable, Validatable {
    @SerializedName(value = "transaction_id") private String operationId;
    private VehicleStatus vehicleStatus;
    @SerializedName(value = "fresh_vehicle_settings_available") private Boolean vehicleOptionsAvailable;
    private ApiError error;
    private List<Transaction> transactions;
    private List<String> tags;
    @SerializedName(value = "messaging_body") private String messagingBody;
    @SerializedName(value = "messaging_title") private String messagingTitle;

    @Override
    public boolean isValid() {
        // Which validation applies depends on the vehicleStatus and vehicleOptionsAvailable
        // combination; any other combination is invalid.
        if (isVehicleDataAvailable()) {
            return isValidTransactionSuccessOrFailureWhenVehicleDataAvailable() || isValidNonTransactionUpdateWhenVehicleDataAvailable();
        } else if (isVehicleDataIntentionallyUnavailable()) {
            return isValidTransactionFailureWhenVehicleDataIntentionallyUnavailable();
        }
        return false;
    }

    public String getOperationId() {
        return operationId;
    }

    public VehicleStatus getVehicleStatus() {
        return vehicleStatus;
    }

    public boolean areVehicleOptionsAvailable() {
        // An absent flag counts as false.
        return TRUE.equals(vehicleOptionsAvailable);
    }

    public ApiError getError() {
        return error;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public String getMessagingBody() {
        return messagingBody;
    }

    public String getMessagingTitle() {
        return messagingTitle;
    }

    /**
     * Returns true if {@link #vehicleStatus} is non-null or {@link #vehicleOptionsAvailable} is true.
     * Used to determine whether or not vehicle data is available to update local cache.
     */
    public boolean hasVehicleData() {
        // The flag is unboxed when vehicleStatus is null, so a null flag throws here.
        return vehicleStatus != null
                || vehicleOptionsAvailable;
    }

    /**
     * If there is vehicle data
     * - Success case => operationId has something, vehicleStatus has something, error is null and transactions exist
     * - Failure case => operationId has something, vehicleStatus is null or invalid, vehicleOptionsAvailable marked true,
     * transactions exist and error is null or invalid
     */
    private boolean isValidTransactionSuccessOrFailureWhenVehicleDataAvailable() {
        // A valid error rules this case out, and at least one transaction is required.
        return isNotBlank(operationId)
                && isNullOrInvalid(error)
                && allNonNullAndValid(transactions)
                && !transactions.isEmpty();
    }

    /**
     * Failure case => operationId has something, vehicleStatus null, vehicleOptionsAvailable marked false,
     * error valid
     */
    private boolean isValidTransactionFailureWhenVehicleDataIntentionallyUnavailable() {
        // Here the error must be present and valid, and at least one transaction is required.
        return isNotBlank(operationId)
                && isNonNullAndValid(error)
                && allNonNullAndValid(transactions)
                && !transactions.isEmpty();
    }

    /**
     * Non-transaction update: operationId and error are absent
     */
    private boolean isValidNonTransactionUpdateWhenVehicleDataAvailable() {
        // The transactions list may be empty here, but it must be non-null with valid elements.
        return operationId == null && error == null && allNonNullAndValid(transactions);
    }

    /** Success case => vehicleStatus must be present validated and the vehicleOptionsAvailable not marked or marked and False */
    /** Failure case => vehicleStatus must be null and the vehicleOptionsAvailable marked and True */
    private boolean isVehicleDataAvailable() {
        // && binds before ||: either a valid status with the flag false or absent, or no status
        // with the flag true.
        return isNonNullAndValid(vehicleStatus)
                && (FALSE.equals(vehicleOptionsAvailable) || vehicleOptionsAvailable == null)
                || vehicleStatus == null
                && TRUE.equals(vehicleOptionsAvailable);
    }

    /** Failure case => vehicle status must be null and vehicleOptionsAvailable marked and false */
    private boolean isVehicleDataIntentionallyUnavailable() {
        // A null flag does not count; it must be explicitly false.
        return vehicleStatus == null
                && FALSE.equals(vehicleOptionsAvailable);
    }

    public boolean isMessagingBodyAndTitleAvailable() {
        return isNotBlank(messagingBody)
                && isNotBlank(messagingTitle);
    }

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.operationId);
        dest.writeParcelable(this.vehicleStatus, flags);
        // writeValue keeps null apart from false for the Boolean flag.
        dest.writeValue(this.vehicleOptionsAvailable);
        dest.writeParcelable(this.error, flags);
        dest.writeTypedList(this.transactions);
        dest.writeStringList(this.tags);
        dest.writeString(this.messagingBody);
        dest.writeString(this.messagingTitle);
    }

    public Data() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    protected Data(Parcel in) {
        this.operationId = in.readString();
        this.vehicleStatus = in.readParcelable(VehicleStatus.class.getClassLoader());
        this.vehicleOptionsAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.error = in.readParcelable(ApiError.class.getClassLoader());
        this.transactions = in.createTypedArrayList(Transaction.CREATOR);
        this.tags = in.createStringArrayList();
        this.messagingBody = in.readString();
        this.messagingTitle = in.readString();
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel source) {
            return new Data(source);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
    // endregion
}
