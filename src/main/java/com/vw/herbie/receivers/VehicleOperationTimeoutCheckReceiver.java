package com.vw.herbie.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.AppWideMessage;
import com.vw.herbie.data.api.models.notifications.PushNotificationType;
import com.vw.herbie.services.MessageDisplayService;
import com.vw.herbie.shared.data.api.operations.VehicleOperation;
import com.vw.herbie.shared.data.api.operations.VehicleOperationsContainer;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.util.VehicleOperationTimeoutMessages;

import java.util.ArrayList;
import java.util.Map;

/**
 * Triggers checks for timed out Operations and notifies user if any are found
 */
public final class VehicleOperationTimeoutCheckReceiver extends BroadcastReceiver {
    private AppEventManager dataStore;

    /**
     * Useful for creating an intent safely
     * @param context the relevant context for use in creating an intent
     * @return a new intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VehicleOperationTimeoutCheckReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read here, not when the receiver is made: the system may make it before the application
        // has set AppEventManager up.
        dataStore = AppEventManager.getInstance();
        Timber.d("Checking for timed out vehicle operations now...", new Object[0]);

        Map<String, VehicleOperationsContainer> operationsMap = dataStore.purgeTimedOutOperations();

        // The receiver only tests whether any container holds an operation; it does not check how
        // old any of them is, so every operation present is reported as timed out.
        boolean atLeastOneOperationPresent = false;
        for (VehicleOperationsContainer c : operationsMap.values()) {
            // Null and empty containers are skipped here, so a map holding only those counts as
            // having no operations.
            if (c != null && !c.isEmpty()) {
                atLeastOneOperationPresent = true;
                break;
            }
        }

        if (atLeastOneOperationPresent) {
            Timber.d("Timed out vehicle operations found.", new Object[0]);
            notifyTimedOutOperations(context, operationsMap);
        } else {
            Timber.d("No timed out vehicle operations found.", new Object[0]);
        }
    }

    private void notifyTimedOutOperations(Context context, Map<String, VehicleOperationsContainer> operationsMap) {
        AuthEvent authEvent = dataStore.getAuthEvent();
        // Logging out drops the check without notifying, and the operations stay in the data
        // store.
        if (!authEvent.hasMpsSession()) {
            // the user isn't logged in anymore, not sure what to do about the operations,
            // abort for now
            return;
        }

        ArrayList<AppWideMessage> timeoutMessages = new ArrayList<>();

        for (String vehicleId : operationsMap.keySet()) {
            // stop as soon as a vehicle isn't valid for the current auth state
            if (!authEvent.canAccessVehicleId(vehicleId)) {
                // This returns rather than continues, so one vehicle that fails the check discards
                // messages already collected for earlier vehicles and shows nothing.
                return;
            }

            VehicleOperationsContainer operations = operationsMap.get(vehicleId);
            if (operations == null) continue;

            for (VehicleOperation operation : operations) {
                String timeoutMessageText = VehicleOperationTimeoutMessages.getTimeoutMessage(context, operation.getType());
                // Operation types with no timeout text are silently skipped.
                if (timeoutMessageText == null) continue;

                String timeoutTitleText = context.getString(R.string.timeout_title);
                timeoutMessages.add(new AppWideMessage(timeoutTitleText, timeoutMessageText, null));
            }
        }

        // An empty list never starts the display service.
        if (!timeoutMessages.isEmpty()) {
            MessageDisplayService.displayMessages(context, timeoutMessages, PushNotificationType.UNKNOWN.toString());
        }
    }
}
