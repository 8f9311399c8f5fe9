/*
 * A push notification's contents: a type, a vehicle id, optional Data and Messaging parts, and a
 * location plus an expiry timestamp. isValid accepts two shapes, a vehicle notification or a
 * SPOT_ANGELS one. The object round-trips through a Parcel, with the type stored by its ordinal.
 */
package com.vw.herbie.data.api.models.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.Location;

import static com.vw.herbie.data.api.models.notifications.PushNotificationType.SPOT_ANGELS;
import static com.vw.herbie.shared.util.Validators.isNotBlank;
import static com.vw.herbie.shared.util.Validators.isNullOrValid;

public class NotificationPayload implements Parcelable, Validatable {
    private PushNotificationType type;
    private String vehicleId;
    private final Data data;
    private final Messaging messaging;
    private Location location;
    private Long expireTimestamp;

    /**
     * Only vehicleId, data and messaging are set here; type, location and expireTimestamp start
     * null.
     */
    private NotificationPayload(String vehicleId, Data data, Messaging messaging) {
        this.vehicleId = vehicleId;
        this.data = data;
        this.messaging = messaging;
    }

    /**
     * The copy keeps vehicleId and data and gets new messaging, while type, location and
     * expireTimestamp stay null, so it can pass isValid only through the vehicle branch.
     */
    public NotificationPayload withMessaging(String title, String body) {
        return new NotificationPayload(
                this.vehicleId,
                this.data,
                new Messaging(title, body)
        );
    }

    /**
     * Vehicle branch: a non-blank vehicleId, at least one of data or messaging, and messaging
     * either absent or valid. SPOT_ANGELS branch: that type plus a location and an expiry. For
     * example, data set with messaging null passes the first branch.
     */
    @Override
	public boolean isValid() {
		// The second branch compares SPOT_ANGELS against type, so a null type makes it false
		// rather than failing.
		return
				(isNotBlank(vehicleId) && (data != null || messaging != null) && isNullOrValid(messaging))
						|| SPOT_ANGELS.equals(type) && location != null && expireTimestamp != null;
    }

    // region Getters
    public PushNotificationType getType() {
        return type;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Data getData() {
        return data;
    }

    public Location getLocation() {
        return location;
    }

    public Messaging getMessaging() {
        return messaging;
    }

    /**
     * True when there is messaging but no data, the one case of the vehicle branch in isValid that
     * has no Data part.
     */
    public boolean isMessagingOnly() {
        return data == null && messaging != null;
    }
    // endregion

    // region Parcelable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and the Parcel constructor reads them back in the same
        // order; changing one side alone misreads every later field.
        dest.writeString(this.vehicleId);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.messaging, flags);
        dest.writeParcelable(this.location, flags);
        // A null type is written as -1, since an ordinal is never negative.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeValue(this.expireTimestamp);
    }

    protected NotificationPayload(Parcel in) {
        this.vehicleId = in.readString();
        this.data = in.readParcelable(Data.class.getClassLoader());
        this.messaging = in.readParcelable(Messaging.class.getClassLoader());
        this.location = in.readParcelable(Location.class.getClassLoader());
        int tmpType = in.readInt();
        // The stored ordinal is mapped back through values(), so reordering PushNotificationType
        // constants would turn parceled payloads into different types.
        this.type = tmpType == -1 ? null : PushNotificationType.values()[tmpType];
        this.expireTimestamp = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<NotificationPayload> CREATOR = new Creator<NotificationPayload>() {
        @Override
        public NotificationPayload createFromParcel(Parcel source) {
            return new NotificationPayload(source);
        }

        @Override
        public NotificationPayload[] newArray(int size) {
            return new NotificationPayload[size];
        }
    };
    // endregion
}
