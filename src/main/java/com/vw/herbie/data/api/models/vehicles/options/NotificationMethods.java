/*
 * Holds the email addresses and phone numbers an alert notifies, read from the JSON keys email and
 * phone. The alert option classes embed it, validate it through isValid and parcel it alongside
 * their own fields.
 */
package com.vw.herbie.data.api.models.vehicles.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.util.ListUtil;

import java.util.List;

public final class NotificationMethods implements Parcelable, Validatable {
    public static final Parcelable.Creator<NotificationMethods> CREATOR = new Parcelable.Creator<NotificationMethods>() {
        @Override
        public NotificationMethods createFromParcel(Parcel in) {
            return new NotificationMethods(in);
        }

        @Override
        public NotificationMethods[] newArray(int size) {
            return new NotificationMethods[size];
        }
    };
    @SerializedName("email")
    private List<String> emailAddresses;
    @SerializedName("phone")
    private List<String> phoneNumbers;

    public NotificationMethods() {

    }

    @Override
    public boolean isValid() {
        // Checks the raw fields only: both lists must be present, but their contents are not
        // inspected.
        return emailAddresses != null &&
                phoneNumbers != null;
    }

    public boolean isEmpty() {
        // True only when both getters return empty lists; an object can pass isValid and still be
        // empty, since isValid only checks presence.
        return getEmailAddresses().isEmpty() && getPhoneNumbers().isEmpty();
    }

    public List<String> getEmailAddresses() {
        return ListUtil.filterNonNull(emailAddresses);
    }

    public List<String> getPhoneNumbers() {
        return ListUtil.filterNonNull(phoneNumbers);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two lists are written and read back in this order, emails first and then phones.
        dest.writeStringList(this.emailAddresses);
        dest.writeStringList(this.phoneNumbers);
    }

    protected NotificationMethods(Parcel in) {
        this.emailAddresses = in.createStringArrayList();
        this.phoneNumbers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
