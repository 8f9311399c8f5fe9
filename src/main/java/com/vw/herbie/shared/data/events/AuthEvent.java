package com.vw.herbie.shared.data.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.vw.herbie.shared.data.account.MpsSession;
import com.vw.herbie.shared.data.account.VehicleSession;
import com.vw.herbie.shared.data.api.models.Token;
import com.vw.herbie.shared.data.api.models.login.LoginResponse;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

import java.util.List;

import org.threeten.bp.OffsetDateTime;

/**
 * Represents the current authentication status and vehicle session info, if available.
 */
public class AuthEvent implements Parcelable
{

    private final MpsSession mpsSession;

    private final VehicleSession vehicleSession;



    /**
     * Starts a signed-in state with no vehicle selected yet.
     */
    public static AuthEvent createWithLogin(String emailAddress, LoginResponse response)
    {
        return new AuthEvent(new MpsSession(emailAddress, response), null);
    }



    /**
     * Neither session is present; isValid reports such an event as valid.
     */
    public static AuthEvent createEmpty()
    {
        return new AuthEvent(null, null);
    }



    /**
     * Either session may be null; the event itself never checks that they agree.
     */
    public AuthEvent(MpsSession mpsSession, VehicleSession vehicleSession)
    {
        this.mpsSession = mpsSession;
        this.vehicleSession = vehicleSession;
    }



    @Override
    public String toString()
    {
        return "mpsSession=" + mpsSession + "\nvehicleSession=" + vehicleSession;
    }



    /**
     * Determines whether the session is valid. In order for the session to be valid, the MPS session needs to be valid and the vehicle
     * session, if present, needs to be valid.
     */
    public boolean isValid()
    {
        // With no MPS session, a vehicle session on its own counts as invalid, while an event with
        // neither is valid.
        if (mpsSession == null)
        {
            return vehicleSession == null ? true : false;
        }

        if (!mpsSession.isSessionValid())
        {
            return false;
        }

        if (vehicleSession != null && !vehicleSession.isBaseVehicleValid())
        {
            return false;
        }

        return true;
    }



    public MpsSession getMpsSession()
    {
        return mpsSession;
    }



    public VehicleSession getVehicleSession()
    {
        return vehicleSession;
    }



    /**
     * Returns this same instance when there is no vehicle session, so callers can chain it without
     * a null check.
     */
    public AuthEvent withoutVehicleSessionExpiration()
    {
        if (vehicleSession == null)
        {
            return this;
        }

        return new AuthEvent(mpsSession, vehicleSession.withoutExpiration());
    }



    /**
     * Requires an MPS session and throws NullPointerException without one. The vehicle session is
     * always dropped.
     */
    public AuthEvent withMpsSessionOnly()
    {
        return new AuthEvent(mpsSession.clearSession(), null);
    }



    public AuthEvent withVehicleSession(VehicleSession vehicleSession)
    {
        return new AuthEvent(mpsSession, vehicleSession);
    }



    /**
     * Keeps the current vehicle session only if the new MPS session still lists that vehicle.
     * Otherwise the result has no vehicle session.
     */
    public AuthEvent withMpsSession(MpsSession mpsSession)
    {
        // Replacing the MPS session is only allowed once one exists; use the constructor or
        // createWithLogin first.
        if (this.mpsSession == null)
        {
            throw new IllegalStateException("Must have a valid MPS session before updating the MPS session.");
        }

        if (vehicleSession != null && mpsSession.hasVehicle(vehicleSession.getBaseVehicle()))
        {
            return new AuthEvent(mpsSession, vehicleSession);
        }

        else
        {
            return new AuthEvent(mpsSession, null);
        }
    }



    /**
     * A convenience checker to see if there is an MPS session or not.
     */
    public boolean hasMpsSession()
    {
        return mpsSession != null;
    }



    /**
     * Requires an MPS session; unlike hasMpsSession it does not guard against null.
     */
    public boolean isMpsSessionStale()
    {
        return mpsSession.getNeedsPasswordReset();
    }



    /**
     * Convenience property that indicates whether or not the MPS token is unexpired at the given instant. This doesn't consider the
     * session's "needs password reset" flag.
     */
    public boolean isMpsSessionValidAt(OffsetDateTime instant)
    {
        return mpsSession.hasUnexpiredTokenAt(instant);
    }



    public boolean isMpsSessionExpiredAt(OffsetDateTime instant)
    {
        return hasMpsSession() && mpsSession.isTokenExpiredAt(instant);
    }



    /**
     * A convenience method to determine whether the MPS session is valid and not "stale". e.g. it has an MPS session, has a valid token
     * and doesn't need
     * a password reset.
     */
    public boolean isMpsSessionUsableAt(OffsetDateTime instant)
    {
        // hasMpsSession is checked first so the stale and token checks never run on a null
        // session.
        return hasMpsSession() && !isMpsSessionStale() && isMpsSessionValidAt(instant);
    }



    /**
     * Convenience checker to see if the vehicle session is present.
     */
    public boolean hasVehicleSession()
    {
        return vehicleSession != null;
    }



    /**
     * The vehicle's ID is compared with the given value; a null argument yields false rather than
     * an exception.
     */
    public boolean hasVehicleWithId(String vin)
    {
        return hasVehicleSession() && vehicleSession.getBaseVehicle()
                                                    .getId()
                                                    .equals(vin);
    }



    public boolean matchesVehicle(BaseVehicle baseVehicle)
    {
        return hasVehicleWithId(baseVehicle.getId());
    }



    /**
     * Checks whether the vehicle session is valid at the given instant. Expects a vehicle session to be present.
     */
    public boolean isVehicleSessionValidAt(OffsetDateTime instant)
    {

        return vehicleSession.isActiveAt(instant);
    }



    public boolean isVehicleSessionExpiredAt(OffsetDateTime instant)
    {
        return hasVehicleSession() && vehicleSession.isExpiredAt(instant);
    }



    /**
     * Determines whether there is a vehicle session and it is valid at the given instant.
     */
    public boolean hasVehicleSessionValidAt(OffsetDateTime instant)
    {
        return hasVehicleSession() && isVehicleSessionValidAt(instant);
    }



    /**
     * True only when both an MPS session and a vehicle session are present and usable at the same
     * instant.
     */
    public boolean isFullyValidAt(OffsetDateTime instant)
    {
        return isMpsSessionUsableAt(instant) && hasVehicleSessionValidAt(instant);
    }



    /**
     * The methods from here down, except getVehicle, dereference the MPS or vehicle session
     * without a check, so callers must ensure it is present.
     */
    public boolean canAccessVehicle(BaseVehicle base)
    {
        return mpsSession.hasVehicle(base);
    }



    public boolean canAccessVehicleId(String vehicleId)
    {
        return mpsSession.hasVehicleWithId(vehicleId);
    }



    /**
     * Returns null both when the session has no token and when the token has no value.
     */
    public String getAccessToken()
    {
        Token token = mpsSession.getToken();
        if (token == null)
        {
            return null;
        }
        else
        {
            return token.getValue();
        }
    }



    /**
     * Convenience accessor that pulls the base vehicle information from the mps session.
     */
    public List<BaseVehicle> getVehicles()
    {
        return mpsSession.getBaseVehicles();
    }



    public String getEmailAddress()
    {
        return mpsSession.getEmailAddress();
    }



    public BaseVehicle getVehicle()
    {
        return vehicleSession != null ? vehicleSession.getBaseVehicle() : null;
    }



    public String getVehicleId()
    {
        return vehicleSession.getBaseVehicle()
                             .getId();
    }



    @Override
    public int describeContents()
    {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order, MPS session then vehicle session, must match the read order in
        // AuthEvent(Parcel). Null sessions are written and read back as null.
        dest.writeParcelable(this.mpsSession, flags);
        dest.writeParcelable(this.vehicleSession, flags);
    }



    protected AuthEvent(Parcel in)
    {
        this.mpsSession = in.readParcelable(MpsSession.class.getClassLoader());
        this.vehicleSession = in.readParcelable(VehicleSession.class.getClassLoader());
    }



    public static final Parcelable.Creator<AuthEvent> CREATOR = new Parcelable.Creator<AuthEvent>()
    {
        @Override
        public AuthEvent createFromParcel(Parcel source)
        {
            return new AuthEvent(source);
        }



        @Override
        public AuthEvent[] newArray(int size)
        {
            return new AuthEvent[size];
        }
    };
}
