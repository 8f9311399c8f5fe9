/*
 * Sends named user-interaction events to Firebase Analytics through one static FirebaseAnalytics
 * reference that initialize(Context) sets. Each public track method only picks a fixed event name,
 * and sometimes a single string parameter, then passes it to logSimpleEvent or logEventWithParam,
 * and both of those end in logEventWithBundle. That last step checks the shared reference, so
 * calls made before initialize has run are dropped without any error. Event names follow a
 * screen_element_action pattern, for example "climate_defrostSwitch_on", and a switch is tracked
 * as a pair of _on and _off events.
 */
package com.vw.herbie;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vw.herbie.shared.data.events.WearAnalyticsEvent;

public final class AnalyticsTracker {

    /**
     * Shared by all the static methods and not synchronized; it stays null until initialize runs,
     * and logEventWithBundle relies on that null to skip logging.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    public static void initialize(Context context) {
        // getInstance hands back Firebase's per-process instance, so a repeated initialize call
        // only reassigns this reference.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public static void trackCommonUpdateTap() { logSimpleEvent("common_updateBtn_tap"); }

    // Wear Tracking
    public static void trackWearEvent(WearAnalyticsEvent event) {
        // The event name comes from the wear event's getEventData() rather than a constant in this
        // class, so whatever that string holds is logged as it is, with no parameters.
        logSimpleEvent(event.getEventData());
    }

    // Login
    public static void trackLoginViewAppear() { logSimpleEvent("login_view_appear"); }
    /**
     * Login outcomes (success, error, invalid password) are separate event names rather than one
     * event with a result parameter.
     */
    public static void trackLoginSuccess() { logSimpleEvent("login_login_response_success"); }
    public static void trackLoginError() { logSimpleEvent("login_login_response_error"); }
    public static void trackLoginErrorFaqTap() { logSimpleEvent("login_login_error_faqBtn_tap"); }
    public static void trackNoAccountTap() { logSimpleEvent("login_noAccountBtn_tap"); }
    public static void trackForgotPasswordTap() { logSimpleEvent("login_forgotPasswordBtn_tap"); }
    public static void trackCreatePasswordTap() { logSimpleEvent("login_createPasswordBtn_tap"); }
    public static void trackLoginInvalidPassword() {
        logSimpleEvent("login_login_response_invalidPassword");
    }
    public static void trackCallSupportTap() { logSimpleEvent("login_callSupportBtn_tap"); }
    public static void trackAddVehicleTap() { logSimpleEvent("login_addVehicleBtn_tap"); }
    /**
     * PIN outcomes share the login_ prefix with the password login events above.
     */
    public static void trackPinSuccess() { logSimpleEvent("login_pin_response_success"); }
    public static void trackPinError() { logSimpleEvent("login_pin_response_error"); }

    // Sign out
    public static void trackSignOutConfirm() { logSimpleEvent("login_signoutBtn_confirm"); }

    // Remote
    public static void trackRemoteViewAppear() { logSimpleEvent("remote_view_appear"); }
    public static void trackRemoteFlashTap() { logSimpleEvent("remote_flashBtn_tap"); }
    public static void trackRemoteHonkFlashTap() { logSimpleEvent("remote_honkFlashBtn_tap"); }
    public static void trackRemoteUnlockTap() { logSimpleEvent("remote_unlockBtn_tap"); }
    public static void trackRemoteLockTap() { logSimpleEvent("remote_lockBtn_tap"); }
    public static void trackRemoteCommandError() {
        // Network failures and timeouts share one event name and differ only in the "Type"
        // parameter: "Network" here and "Time Out" in the next method.
        logEventWithParam("remote_command_reponse_error", "Type", "Network");
    }
    public static void trackRemoteCommandTimeout() {
        logEventWithParam("remote_command_reponse_error", "Type", "Time Out");
    }

    // Fuel
    public static void trackFuelViewAppear() { logSimpleEvent("fuel_view_appear"); }

    // Battery
    public static void trackBatteryViewAppear() { logSimpleEvent("battery_view_appear"); }
    public static void trackBatteryChargeOn() { logSimpleEvent("battery_chargeSwitch_on"); }
    public static void trackBatteryChargeOff() { logSimpleEvent("battery_chargeSwitch_off"); }
    /**
     * Battery commands use the same split: one error event name, with "Type" set to "Network" or
     * "Time Out".
     */
    public static void trackBatteryCommandError() {
        logEventWithParam("battery_command_response_error", "Type", "Network");
    }
    public static void trackBatteryCommandTimeout() {
        logEventWithParam("battery_command_response_error", "Type", "Time Out");
    }

    // Climate
    public static void trackClimateViewAppear() { logSimpleEvent("climate_view_appear"); }
    public static void trackClimateUpTap() { logSimpleEvent("climate_upBtn_tap"); }
    public static void trackClimateDownTap() { logSimpleEvent("climate_downBtn_tap"); }
    /**
     * Switches are logged as two separate events, _on and _off, not as one event that carries the
     * new state.
     */
    public static void trackClimateOn() { logSimpleEvent("climate_climateSwitch_on"); }
    public static void trackClimateOff() { logSimpleEvent("climate_climateSwitch_off"); }
    public static void trackDefrostOn() { logSimpleEvent("climate_defrostSwitch_on"); }
    public static void trackDefrostOff() { logSimpleEvent("climate_defrostSwitch_off"); }
    /**
     * Climate commands use the same Network and Time Out pattern again.
     */
    public static void trackClimateCommandError() {
        logEventWithParam("climate_command_response_error", "Type", "Network");
    }
    public static void trackClimateCommandTimeout() {
        logEventWithParam("climate_command_response_error", "Type", "Time Out");
    }

    // Vehicle Options
    public static void trackVehicleOptionsViewAppear() { logSimpleEvent("vehicleOptions_view_appear"); }
    /**
     * Each alert switch below follows the same _on/_off pairing under the vehicleOptions_ prefix.
     */
    public static void trackSpeedAlertOn() { logSimpleEvent("vehicleOptions_speedAlertSwitch_on"); }
    public static void trackSpeedAlertOff() { logSimpleEvent("vehicleOptions_speedAlertSwitch_off"); }
    public static void trackBoundaryAlertOn() { logSimpleEvent("vehicleOptions_boundaryAlertSwitch_on"); }
    public static void trackBoundaryAlertOff() { logSimpleEvent("vehicleOptions_boundaryAlertSwitch_off"); }
    public static void trackCurfewAlertOn() { logSimpleEvent("vehicleOptions_curfewAlertSwitch_on"); }
    public static void trackCurfewAlertOff() { logSimpleEvent("vehicleOptions_curfewAlertSwitch_off"); }
    public static void trackValetAlertOn() { logSimpleEvent("vehicleOptions_valetAlertSwitch_on"); }
    public static void trackValetAlertOff() { logSimpleEvent("vehicleOptions_valetAlertSwitch_off"); }
    public static void trackCwpBoundariesTap() {
        logSimpleEvent("vehicleOptions_cwpBoundariesBtn_tap");
    }
    public static void trackMaxChargingTap() { logSimpleEvent("vehicleOptions_maxChargingBtn_tap"); }
    public static void trackUnpluggedOn() { logSimpleEvent("vehicleOptions_unpluggedSwitch_on"); }
    public static void trackUnpluggedOff() { logSimpleEvent("vehicleOptions_unpluggedSwitch_off"); }
    public static void trackCwpDepartureTap() { logSimpleEvent("vehicleOptions_cwpDepartureBtn_tap"); }

    // Navigation
    public static void trackNavigationViewAppear() { logSimpleEvent("navigation_view_appear"); }
    /**
     * Logged with no parameter, so the search text itself is not recorded.
     */
    public static void trackSearchPoi() { logSimpleEvent("navigation_searchPoi"); }
    public static void trackSearchPoiMarkerTap() {
        logSimpleEvent("navigation_searchPoiMarker_tap");
    }
    public static void trackRecentDestinationTap() {
        logSimpleEvent("navigation_recentDestinationList_tap");
    }
    public static void trackSendPoiToVehicleTap() {
        logSimpleEvent("navigation_sendPoiToVehicleBtn_tap");
    }
    public static void trackNavVehicleTap() {
        logSimpleEvent("navigation_vehicleBtn_tap");
    }
    public static void trackNavLocationTap() {
        logSimpleEvent("navigation_locationBtn_tap");
    }
    public static void trackNavVehicleAndLocationTap() {
        logSimpleEvent("navigation_vehicleAndLocationBtn_tap");
    }
    public static void trackVehicleLocationMarkerTap() {
        logSimpleEvent("navigation_vehicleLocationMarker_tap");
    }
    public static void trackLoadingDestError() {
        logSimpleEvent("navigation_loadingDest_response_error");
    }

    // VHR
    public static void trackVhrViewAppear() { logSimpleEvent("vhr_view_appear"); }
    public static void trackCallDealerTap() { logSimpleEvent("vhr_callDealerBtn_tap"); }
    public static void trackGetDirectionsTap() { logSimpleEvent("vhr_getDirectionsBtn_tap"); }
    public static void trackSendDestinationToVehicleTap() {
        logSimpleEvent("vhr_sentDestinationToVehicleBtn_tap");
    }
    public static void trackVhrUpdateTap() { logSimpleEvent("vhr_updateBtn_tap"); }
    public static void trackVhrRequestTap() { logSimpleEvent("vhr_requestBtn_tap"); }

    // Other
    public static void trackPushNotificationTriggered() {
        logSimpleEvent("pushNotification_triggered");
    }
    public static void trackSpotAngelsCancel() {
        logSimpleEvent("pushNotification_spotAngels_cancel");
    }
    /**
     * These preference switches use the pushPref_ prefix, unlike the pushNotification_ events just
     * above.
     */
    public static void trackSpotAngelsOn() { logSimpleEvent("pushPref_spotAngelsSwitch_on"); }
    public static void trackSpotAngelsOff() { logSimpleEvent("pushPref_spotAngelsSwitch_off"); }

    // Parkopedia
    public static void trackParkopediaEnabled() {
        logSimpleEvent("navigation_parkopediaBtn_enabled");
    }
    public static void trackParkopediaDisabled() {
        logSimpleEvent("navigation_parkopediaBtn_disabled");
    }
    public static void trackParkopediaMarkerTap(String spaceAddress) {
        // Here the parameter value comes from the caller: the given address string is stored under
        // "Space" without change.
        logEventWithParam("navigation_parkopediaMarker_tap", "Space", spaceAddress);
    }
    public static void trackParkopediaReserveTap() {
        logSimpleEvent("navigation_parkopediaReserveBtn_tap");
    }
    public static void trackParkopediaSendToVwTap() {
        logSimpleEvent("navigation_parkopediaSendToVWBtn_tap");
    }

    private static void logSimpleEvent(String eventName) {
        // A null bundle is passed, so the event is logged with no parameters.
        logEventWithBundle(eventName, null);
    }

    private static void logEventWithParam(String eventName, String paramKey, String paramValue) {
        // A fresh one-entry Bundle is built on each call, keyed by paramKey.
        Bundle bundle = new Bundle();
        bundle.putString(paramKey, paramValue);
        logEventWithBundle(eventName, bundle);
    }

    private static void logEventWithBundle(String eventName, Bundle eventParams) {
        // This null check is the only guard against use before initialize; without it every early
        // track call would throw a NullPointerException.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, eventParams);
        }
    }
}
