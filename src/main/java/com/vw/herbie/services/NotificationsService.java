/*
 * Handles push notifications delivered through the push library's extender service before the
 * library would show them. A notification is either a bare title and body, shown as a plain
 * message, or a JSON payload. A JSON payload is parsed with Gson, given the notification's title
 * and body when it has no messaging of its own, and then validated. A valid payload first yields
 * an event for a few known transaction codes. It then either drives vehicle data updates and
 * operation completion for a vehicle the signed-in user can access, or is shown as a message
 * through MessageDisplayService.
 */
package com.vw.herbie.services;

import timber.log.Timber;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.AppWideMessage;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.GsonProvider;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.notifications.Data;
import com.vw.herbie.data.api.models.notifications.Messaging;
import com.vw.herbie.data.api.models.notifications.NotificationPayload;
import com.vw.herbie.data.api.models.notifications.PushNotificationType;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.PushNotificationEvent;
import com.vw.herbie.shared.util.Validators;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.util.VehicleStatusEventPublisher;
import com.vw.herbie.AnalyticsTracker;

import org.json.JSONObject;

/**
 * Handles received push notifications.
 */
public final class NotificationsService extends NotificationExtenderService {
    /**
     * Taken from AppEventManager in onCreate, before any notification is processed; every handler
     * below posts events and completes operations through it.
     */
    private VehicleEventListener eventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus = AppEventManager.getInstance();
    }

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        OSNotificationPayload notificationResult = notification.payload;

        JSONObject notificationPayload = notificationResult.additionalData;
        String notificationId = notificationResult.notificationID;
        String messagingTitle = notificationResult.title;
        String messagingBody = notificationResult.body;

        if (notificationPayload == null) {
            // A notification body is normally a small JSON payload but may actually be a basic
            // messaging payload as well.  In this instance we've got a basic title/body pair.  So
            // display that to the user and carry on.

            if (messagingTitle == null || messagingBody == null) {
                Timber.tag("Network").i("Messaging notification %s received but missing title and/or message.", notificationId);
            } else {
                Timber.tag("Network").i("Valid messaging notification %s received", notificationId);
                Messaging messaging = new Messaging(messagingTitle, messagingBody);
                displayMessage(messaging, notificationId, null, null);
            }
        } else {
            try {
                // The JSON object is turned back into text so Gson can map it onto
                // NotificationPayload.
                String notificationPayloadText = String.valueOf(notificationPayload);
                NotificationPayload payload = GsonProvider.getGson().fromJson(notificationPayloadText, NotificationPayload.class);

                // fromJson can return null instead of throwing, so a null result is logged as
                // invalid and dropped.
                if (payload == null) {
                    Timber.tag("Network").i("Notification %s received with invalid payload:\n%s", notificationId, notificationPayloadText);
                } else {
                    // When the JSON has no messaging block but the notification had both a title
                    // and a body, those are attached so the payload can still be shown. The result
                    // is reassigned because withMessaging returns the payload to use.
                    if (payload.getMessaging() == null && messagingTitle != null && messagingBody != null) {
                        payload = payload.withMessaging(messagingTitle, messagingBody);
                    }

                    // A payload that fails validation is dropped with no log line and no events.
                    if (Validators.isValid(payload)) {
                        Timber.tag("Network").i("Notification %s received with valid payload:\n%s", notificationId, notificationPayloadText);
                        // Order matters: the transaction event goes out before handlePayload can
                        // complete any operation.
                        dispatchTransactionEvent(payload);
                        handlePayload(notificationId, payload);
                    }
                }
            } catch (Exception e) {
                Timber.tag("Network").e(e, "Notification received with improperly formatted result. Could not deserialize.");
            }
        }

        // Reached for every notification, whether it was shown, dropped or failed.
        AnalyticsTracker.trackPushNotificationTriggered();

        // true means the notification has been handled here.
        return true;
    }

    /**
     * Only the first transaction's code is read. Each of the four listed codes is forwarded as a
     * PushNotificationEvent carrying the same code, and any other code sends nothing. For
     * transactions with codes 47910113 then 47910100, one event with 47910113 is posted.
     */
    private void dispatchTransactionEvent(NotificationPayload payload) {
        if (payload.getData() == null) {
            return;
        }

        if (!payload.getData().getTransactions().isEmpty()) {
            int code = payload.getData().getTransactions().get(0).getCode();

            switch (code) {
                case 47910100:
                    eventBus.onPushNotification(new PushNotificationEvent(47910100));
                    break;

                case 47910113:
                    eventBus.onPushNotification(new PushNotificationEvent(47910113));
                    break;

                case 47910120:
                    eventBus.onPushNotification(new PushNotificationEvent(47910120));
                    break;

                case 47910130:
                    eventBus.onPushNotification(new PushNotificationEvent(47910130));
                    break;
            }
        }
    }

    /**
     * Three cases are tried in order. A payload for a vehicle the user can access has its data
     * handled and then its message shown. Otherwise, a message with both a type and a location is
     * shown with that type. Otherwise, only a messaging-only payload is shown, and anything else
     * is dropped.
     */
    private void handlePayload(String notificationId, NotificationPayload payload) {
        Messaging messaging = payload.getMessaging();
        PushNotificationType type = payload.getType();
        Location location = payload.getLocation();

        AuthEvent authEvent = eventBus.getAuthEvent();
        if (isPayloadForActiveVehicle(authEvent, payload)) {
            if (payload.getData() != null) {
                handleVehicleData(payload.getVehicleId(), payload.getData(), authEvent);
            }

            if (messaging != null) {
                displayMessage(messaging, notificationId, null, null);
            }
        } else if (messaging != null && type != null && location != null) {
            // the payload isn't for the active vehicle, but a message with a type and a location
            // (ex. Spot Angel notifications) is still displayed.
            displayMessage(messaging, notificationId, type.name(), location);
        } else if (payload.isMessagingOnly()) {
            // messaging-only payloads are displayed as well.
            displayMessage(messaging, notificationId, null, null);
        }
    }

    /**
     * Only a type string equal to SPOT_ANGELS.toString() selects the SPOT_ANGELS layout; null or
     * any other type is sent as UNKNOWN. Location is null for plain messages.
     */
    private void displayMessage(Messaging messaging, String notificationId, String type, Location location) {
        AppWideMessage message = new AppWideMessage(messaging.getTitle(), messaging.getBody(), location);

        Timber.i("Attempting to display message \"%s\" associated with notification id %s.", message, notificationId);

        if ((type != null) && (type.equals(PushNotificationType.SPOT_ANGELS.toString()))) {
            MessageDisplayService.displayMessage(this, message, type);
        } else {
            MessageDisplayService.displayMessage(this, message, PushNotificationType.UNKNOWN.toString());
        }
    }

    /**
     * A payload without an operation id changes nothing. Otherwise the operation is completed at
     * once when the vehicle is not on the account or no vehicle data came. When there is vehicle
     * data, a bundled status is published before completion; if there is no status but options are
     * available, they are fetched instead.
     */
    private void handleVehicleData(String vehicleId, Data data, AuthEvent authEvent) {
        String associatedOperationId = data.getOperationId();
        if (associatedOperationId == null) {
            return;
        }

        if (!authEvent.hasVehicleWithId(vehicleId)) {
            // the payload was for the active vehicle, and the user was logged in, but the vehicle
            // ids don't match.  So we don't need to do anything with the associated operation.
            eventBus.completeOperation(associatedOperationId);
        } else if (!data.hasVehicleData()) {
            // no vehicle data was included, so just complete the operation.
            eventBus.completeOperation(associatedOperationId);
        } else {
            VehicleStatus cachedVehicleStatus = data.getVehicleStatus();
            if (cachedVehicleStatus != null) {
                updateVehicleStatus(cachedVehicleStatus, associatedOperationId);
            } else if (data.areVehicleOptionsAvailable()) {
                fetchVehicleOptions(associatedOperationId);
            }
        }
    }

    /**
     * Publishes the status carried in the payload through a VehicleStatusEventPublisher built on
     * the shared event manager, so listeners get the new status before the operation is marked
     * complete.
     */
    private void updateVehicleStatus(VehicleStatus cachedVehicleStatus, final String associatedOperationId) {
        VehicleStatusEventPublisher vehicleStatusEventPublisher = new VehicleStatusEventPublisher(eventBus);
        vehicleStatusEventPublisher.onVehicleStatusLoaded(cachedVehicleStatus);

        // finally, and importantly, complete the initiating request
        eventBus.completeOperation(associatedOperationId);
    }

    /**
     * Each of the three callbacks (success, session error, other error) completes the operation,
     * so a failed fetch does not leave it open.
     */
    private void fetchVehicleOptions(final String associatedOperationId) {
        VehicleAuthenticatedApi.getSharedInstance().synchronouslyGetVehicleOptions(new BaseCallback(eventBus) {
            @Override
            public void onSuccessfulResponse(Validatable response) {
                // The cast assumes the options call answers with VehicleOptions. super runs first,
                // so the base callback's handling comes before the event and the completion.
                VehicleOptions options = (VehicleOptions) response;
                super.onSuccessfulResponse(options);

                eventBus.postVehicleOptionsEvent(new VehicleOptionsEvent(options));

                // finally, and importantly, complete the initiating request
                eventBus.completeOperation(associatedOperationId);
            }

            @Override
            protected void onSessionErrorEncountered() {
                // if we can't load the current vehicle options for any reason then we can't go forward,
                // simply complete this operation and let the user do whatever they want
                eventBus.completeOperation(associatedOperationId);
            }

            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                // for the same reason as onSessionErrorEncountered, simply complete the operation
                eventBus.completeOperation(associatedOperationId);
            }
        });
    }

    /**
     * All three must hold: hasMpsSession is true, the payload's vehicle id is accessible, and a
     * data block is present. A payload with no data never counts as being for the active vehicle,
     * even when the user is signed in.
     */
    private boolean isPayloadForActiveVehicle(AuthEvent authEvent, NotificationPayload payload) {
        Data data = payload.getData();
        String pushVehicleId = payload.getVehicleId();

        return authEvent.hasMpsSession() && authEvent.canAccessVehicleId(pushVehicleId) && data != null;
    }
}
