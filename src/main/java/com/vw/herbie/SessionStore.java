/*
 * Declares the persisted session state: auth and operations events, a set of ids, onboarding and
 * opt-in flags, the last location, the biometric setting and fingerprint-login data, with clear
 * wiping all of it.
 */
package com.vw.herbie;

import com.vw.herbie.data.api.models.login.VehiclesUsingFingerprintLogin;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.OperationsEvent;

public interface SessionStore {
    void clear();
    void setAuthEvent(AuthEvent authEvent);
    AuthEvent getAuthEvent();
    void setOperationsEvent(OperationsEvent event);
    OperationsEvent getOperationsEvent();
    /**
     * addId and containsId together form a membership check over ids that are kept between calls.
     */
    void addId(String id);
    boolean containsId(String id);
    void setOnboardingDone();
    boolean isOnboardingDone();
    void setOptIn(boolean optedIn);
    boolean isOptIn();
    void setLocation(Location location);
    Location getLocation();
    void clearLocation();
    void setBiometricEnabled(boolean enabled);
    boolean isBiometricEnabled();
    void setFingerprintLogin(VehiclesUsingFingerprintLogin fingerprintLogin);
    void clearFingerprintLogin();
    VehiclesUsingFingerprintLogin getFingerprintLogin();
}
