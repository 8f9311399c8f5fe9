/*
 * Holds a signed-in account's state as an immutable value: the e-mail address, an optional token,
 * a password-reset flag and the list of vehicles. It is built either from a login response or
 * field by field, and each with* method and clearSession return a new instance instead of changing
 * this one. isSessionValid checks the fields with the Validatable rules in Validators. The token
 * queries compare the token's expiration with a time the caller supplies. The Parcel constructor
 * reads the fields back in the same order writeToParcel writes them.
 */
package com.vw.herbie.shared.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.util.Validators;
import com.vw.herbie.shared.data.api.models.Token;
import com.vw.herbie.shared.data.api.models.account.CreatePasswordResponse;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * Session of a logged-in account: e-mail address, token and the account's vehicles.
 */
public class MpsSession implements Parcelable {
    public static final Creator<MpsSession> CREATOR = new Creator<MpsSession>() {
        @Override
        public MpsSession createFromParcel(Parcel source) {
            return new MpsSession(source);
        }

        @Override
        public MpsSession[] newArray(int size) {
            return new MpsSession[size];
        }
    };

    private final boolean needsPasswordReset;
    private final String emailAddress;
    private final Token token;
    private final List<BaseVehicle> baseVehicles;

    public MpsSession(final String emailAddress, final LoginResponse loginResponse) {
        this.emailAddress = emailAddress;
        this.needsPasswordReset = loginResponse.isPasswordResetNeeded();
        this.token = loginResponse.getToken();

        // A login response without an account still yields a session with an empty vehicle list,
        // so hasVehicleWithId and isSessionValid always get a list to iterate.
        if (loginResponse.getAccount() != null) {
            this.baseVehicles = loginResponse.getAccount().getBaseVehicles();
        } else {
            this.baseVehicles = new ArrayList<>();
        }
    }

    public MpsSession(final boolean needsPasswordReset, final String emailAddress, final Token token, final List<BaseVehicle> baseVehicles) {
        this.needsPasswordReset = needsPasswordReset;
        this.emailAddress = emailAddress;
        this.token = token;
        this.baseVehicles = baseVehicles;
    }

    @Override
    public String toString() {
        return "{\n" +
                "    needsPasswordReset=" + needsPasswordReset + "\n" +
                "    emailAddress='" + emailAddress + "'\n" +
                "    token=" + token + "\n" +
                "    baseVehicles=" + baseVehicles + "\n" +
                "}";
    }

    /**
     * True when the e-mail address is set, the token is absent or valid, and the vehicle list is
     * non-null with every entry non-null and valid; an empty list passes, so a cleared session
     * still counts as valid.
     */
    public boolean isSessionValid() {
        return emailAddress != null &&
                Validators.isNullOrValid(token) &&
                Validators.allNonNullAndValid(baseVehicles);
    }

    /**
     * Returns a session with the reset flag cleared and with the token and vehicles taken from the
     * response; only the e-mail address is kept from this one.
     */
    public MpsSession withCreatePasswordResponse(final CreatePasswordResponse createPasswordResponse) {
        return new MpsSession(
                false,
                this.emailAddress,
                createPasswordResponse.getToken(),
                createPasswordResponse.getAccount().getBaseVehicles());
    }

    public MpsSession withBaseVehicles(final List<BaseVehicle> baseVehicles) {
        return new MpsSession(
                this.needsPasswordReset,
                this.emailAddress,
                this.token,
                baseVehicles);
    }

    /**
     * Keeps only the e-mail address; the token becomes null and the vehicle list becomes empty.
     */
    public MpsSession clearSession() {
        return new MpsSession(
                false,
                this.emailAddress,
                null,
                new ArrayList<>());
    }

    public boolean getNeedsPasswordReset() {
        return needsPasswordReset;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Token getToken() {
        return token;
    }

    public List<BaseVehicle> getBaseVehicles() {
        return baseVehicles;
    }

    /**
     * A null token is never reported as expired, and a token whose expiration equals currentTime
     * is not yet expired.
     */
    public boolean isTokenExpiredAt(OffsetDateTime currentTime) {
        return token != null && token.getExpirationDateTime().isBefore(currentTime);
    }


    /**
     * With no token, both this method and isTokenExpiredAt return false, so the two are not simple
     * opposites.
     */
    public boolean hasUnexpiredTokenAt(OffsetDateTime currentTime) {
        return token != null && !isTokenExpiredAt(currentTime);
    }

    public boolean hasVehicle(BaseVehicle vehicle) {
        return hasVehicleWithId(vehicle.getId());
    }

    public boolean hasVehicleWithId(String otherVehicleId) {
        for (BaseVehicle baseVehicle : baseVehicles) {
            if (baseVehicle.getId().equals(otherVehicleId)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor; the boolean is stored as one
        // byte, 1 for true and 0 for false, and any non-zero byte reads back as true.
        dest.writeByte(this.needsPasswordReset ? (byte) 1 : (byte) 0);
        dest.writeString(this.emailAddress);
        dest.writeParcelable(this.token, flags);
        dest.writeTypedList(this.baseVehicles);
    }

    protected MpsSession(Parcel in) {
        this.needsPasswordReset = in.readByte() != 0;
        this.emailAddress = in.readString();
        this.token = in.readParcelable(Token.class.getClassLoader());
        this.baseVehicles = in.createTypedArrayList(BaseVehicle.CREATOR);
    }
}
