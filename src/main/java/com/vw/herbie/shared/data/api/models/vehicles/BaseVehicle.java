/*
 * Represents a user's vehicle: id and VIN, make, model, model year, nickname, subscription,
 * feature list and dealership. equals, hashCode and toString rest on the id alone, while isValid
 * requires every part except the nickname. The class travels as a Parcelable, nesting the model,
 * subscription and dealership as their own Parcelables and the make as an ordinal. writeToParcel
 * and the Parcel constructor must keep one field order.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseVehicle implements Parcelable, Validatable {

    private String id;

    private String vin;

    private Make make;

    private VehicleModel model;

    private String nickname;

    private Integer year;

    private Subscription subscription;

    private List<VehicleFeature> vehicleFeatures;

    private Dealership dealership;

    /**
     * Sets only five fields and leaves vin, nickname, vehicleFeatures and dealership null, so an
     * object built here fails isValid because vehicleFeatures is null.
     */
    public BaseVehicle(String id, Make make, VehicleModel model, Integer year, Subscription subscription) {
        this.id = id;
        this.make = make;
        this.model = model;
        this.year = year;
        this.subscription = subscription;
    }

    @Override
    public String toString() {
        // Returns the bare id, which may be null.
        return id;
    }

    public String getId() {
        return id;
    }

    public String getVin() {
        return vin;
    }

    public Make getMake() {
        return make;
    }

    public VehicleModel getModel() {
        return model;
    }

    public String getNickname() {
        return nickname;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public List<VehicleFeature> getVehicleFeatures() {
        return vehicleFeatures;
    }

    public Dealership getDealership() {
        return dealership;
    }

    public String getNicknameOrFullModelName() {
        // Only a null nickname falls through to the model name, so an empty nickname is still
        // returned as is.
        if (nickname != null) {
            return nickname;
        } else {
            return getFullModelName();
        }
    }

    @Override
    public boolean isValid() {
        // Nickname is the one optional field. Make, year and the feature list need only be
        // non-null, while the model, subscription and dealership must also pass
        // Validators.isValidObject.
        return Validators.isNotBlank(id) &&
                Validators.isNotBlank(vin) &&
                Validators.isValidObject(model) &&
                make != null &&
                year != null &&
                Validators.isValidObject(subscription) &&
                vehicleFeatures != null &&
                Validators.isValidObject(dealership);
    }

    private String getFullModelName() {
        // With year 2018 and a model named "Jetta" this gives "2018 Jetta"; the null locale
        // applies no localization to the number, and a null model throws NullPointerException.
        return String.format((Locale) null, "%d %s", year, model.getName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseVehicle)) return false;

        BaseVehicle that = (BaseVehicle) o;

        // Two vehicles with the same id are equal even if every other field differs, and two with
        // null ids are equal too; hashCode follows the same rule, so they collapse to one entry in
        // hash sets.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.vin);
        // Make travels as its ordinal with -1 for null, so reordering Make's constants changes how
        // stored values decode.
        dest.writeInt(this.make == null ? -1 : this.make.ordinal());
        dest.writeParcelable(this.model, flags);
        dest.writeValue(this.nickname);
        dest.writeValue(this.year);
        dest.writeParcelable(this.subscription, flags);
        dest.writeList(this.vehicleFeatures);
        dest.writeParcelable(this.dealership, flags);
    }

    public BaseVehicle() {
    }

    protected BaseVehicle(Parcel in) {
        this.id = in.readString();
        this.vin = in.readString();
        int tmpMake = in.readInt();
        this.make = tmpMake == -1 ? null : Make.values()[tmpMake];
        this.model = in.readParcelable(VehicleModel.class.getClassLoader());
        this.nickname = (String) in.readValue(String.class.getClassLoader());
        this.year = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subscription = in.readParcelable(Subscription.class.getClassLoader());
        // The list is created before reading, so an unparcelled vehicle always has a non-null
        // feature list.
        this.vehicleFeatures = new ArrayList<VehicleFeature>();
        in.readList(this.vehicleFeatures, VehicleFeature.class.getClassLoader());
        this.dealership = in.readParcelable(Dealership.class.getClassLoader());
    }

    public static final Creator<BaseVehicle> CREATOR = new Creator<BaseVehicle>() {
        @Override
        public BaseVehicle createFromParcel(Parcel source) {
            return new BaseVehicle(source);
        }

        @Override
        public BaseVehicle[] newArray(int size) {
            return new BaseVehicle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
