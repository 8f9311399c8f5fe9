/*
 * Builds portal URLs by appending fixed relative paths to the auth base URL, which is read from
 * ApiConfiguration once in the constructor. The speed alert, boundary alert, departure timer and
 * trip data getters share one relative path, so all four return the same string. The privacy
 * policy and terms getters ignore the configured base entirely.
 */
package com.vw.herbie.data.api.cwp;

import com.vw.herbie.util.ApiConfiguration;

public class CwpEndpointProvider {

    private final String customerWebPortalBaseUrl;

    private static final String RELATIVE_TERMS_OF_SERVICE_URL = "web/portal/terms";
    private static final String RELATIVE_PRIVACY_POLICY_URL = "web/portal/privacy-policy";
    /**
     * The query strings are stored already encoded and appended verbatim. Nothing encodes them
     * during concatenation.
     */
    private static final String RELATIVE_REGISTRATION_URL = "web/portal/login?p_p_id=58&p_p_lifecycle=0&p_p_state=maximized&p_p_mode=view&p_p_col_id=column-1&p_p_col_count=1&saveLastPath=false&_58_struts_action=%2Flogin%2Fcreate_account";
    private static final String RELATIVE_FORGOT_PASSWORD_URL = "web/portal/login?p_p_id=58&p_p_lifecycle=0&p_p_state=normal&p_p_mode=view&p_p_col_id=column-1&p_p_col_count=1&_58_brand=Acme&_58_struts_action=%2Flogin%2Fforgot_password";
    private static final String RELATIVE_SPEED_ALERT_URL = "web/portal/login";
    private static final String RELATIVE_BOUNDARY_ALERT_URL = "web/portal/login";
    private static final String RELATIVE_REMOTE_DEPARTURE_TIMERS_URL = "web/portal/login";
    private static final String RELATIVE_TRIP_DATA_URL = "web/portal/login";

    public CwpEndpointProvider(ApiConfiguration apiConfiguration) {

        // Plain concatenation adds no separator, so the base must end in a slash. For example, a
        // base of host/ gives host/web/portal/login, while a base of host gives
        // hostweb/portal/login.
        customerWebPortalBaseUrl = apiConfiguration.getAuthBaseUrl();

    }

    public String getForgotPasswordUrl() {
        return customerWebPortalBaseUrl + RELATIVE_FORGOT_PASSWORD_URL;
    }

    public String getRegistrationUrl() {
        return customerWebPortalBaseUrl + RELATIVE_REGISTRATION_URL;
    }

    public String getSpeedAlertUrl() {
        return customerWebPortalBaseUrl + RELATIVE_SPEED_ALERT_URL;
    }

    public String getBoundaryAlertSettingsUrl() {
        return customerWebPortalBaseUrl + RELATIVE_BOUNDARY_ALERT_URL;
    }

    public String getRemoteDepartureTimersUrl() {
        return customerWebPortalBaseUrl + RELATIVE_REMOTE_DEPARTURE_TIMERS_URL;
    }

    public String getTripDataUrl() {
        return customerWebPortalBaseUrl + RELATIVE_TRIP_DATA_URL;
    }

    // Fixed URLs, not built from the configured portal base URL

    public String getPrivacyPolicyUrl() {
        return "https://portal.example/" + RELATIVE_PRIVACY_POLICY_URL;
    }

    public String getTermsOfServiceUrl() {
        return "https://portal.example/" + RELATIVE_TERMS_OF_SERVICE_URL;
    }
}
