/*
 * Holds a subscription's message and its list of active features, set once through final fields
 * and passed as a Parcelable. Only the feature list is needed for validity, and the message may be
 * null.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;

import java.util.ArrayList;
import java.util.List;

public class Subscription implements Parcelable, Validatable {

    private final String message;

    private final List<SubscriptionFeature> activeFeatures;

    public Subscription(String message, List<SubscriptionFeature> activeFeatures) {
        this.message = message;
        this.activeFeatures = activeFeatures;
    }

    @Override
    public boolean isValid() {
        // Checks only that the list exists, so an empty list is valid.
        return activeFeatures != null;
    }

    public String getMessage() {
        return message;
    }

    public List<SubscriptionFeature> getActiveFeatures() {
        return activeFeatures;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeList(this.activeFeatures);
    }

    protected Subscription(Parcel in) {
        this.message = in.readString();
        // Creating the list before reading means an unparcelled subscription always has a list and
        // so always passes isValid.
        this.activeFeatures = new ArrayList<>();
        in.readList(this.activeFeatures, SubscriptionFeature.class.getClassLoader());
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel source) {
            return new Subscription(source);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
