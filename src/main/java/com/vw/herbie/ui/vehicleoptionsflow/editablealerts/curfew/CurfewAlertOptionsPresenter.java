/*
 * Runs the curfew alert screen. It caches the latest vehicle options and their curfew section from
 * each event, and it holds two nullable overrides: the pending on/off choice and the saved-state
 * display, both falling back to the stored curfew value when null. refreshView leaves the screen
 * when there are no curfew options; otherwise it shows the switch, binds the notification lists
 * once per setup and shows the saved state. saveAlert validates input, records analytics and calls
 * the API; on success it clears the overrides, forces a rebind and hands the new options to the
 * event bus.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.curfew;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.options.CurfewAlertOptions;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.BaseEditableAlertPresenter;

import java.util.List;

public final class CurfewAlertOptionsPresenter extends BaseEditableAlertPresenter<CurfewAlertView> implements CurfewAlertPresenter
{
    /**
     * Used only by saveAlert to send the update.
     */
    private final IVehicleAuthenticatedApi api;
    // state
    private Boolean pendingEnabled;
    /**
     * Null means the saved-state display falls back to curfewOptions.
     */
    private Boolean savedEnabled;
    /**
     * True until the lists are bound, and set again after a successful save so the next refresh
     * rebinds them.
     */
    private boolean needsSetup = true;
    private CurfewAlertOptions curfewOptions;
    private VehicleOptions vehicleOptions;

    public CurfewAlertOptionsPresenter(final VehicleEventListener eventBus, final IVehicleAuthenticatedApi api)
    {
        super(eventBus);
        this.api = api;
    }

    @Override
    public boolean hasUnsavedChange()
    {
        // False when nothing is pending; otherwise true only if the pending choice differs from
        // the stored curfew value.
        return (pendingEnabled != null && pendingEnabled != curfewOptions.isEnabled());
    }

    /*
     * presenter interface
     */

    @Override
    protected void refreshView()
    {
        super.refreshView();
        // The attach check is repeated because the steps below use the view directly.
        if(!isViewAttached())
        {
            return;
        }
        if (curfewOptions == null)
        {
            // Without curfew options nothing can be shown, so the screen closes and the rest of
            // the refresh is skipped.
            getView().navigateBack();
            return;
        }
        getView().setAlertEnabled(isAlertEnabled());
        if (needsSetup)
        {
            // Binding also reloads the counters, so it runs only when needsSetup is set.
            bindVehicleOptions(vehicleOptions, getCurrentNotificationMethods());
            needsSetup = false;
        }
        getView().setSavedAlertEnabled(isSavedEnabled());
    }

    @Override
    protected NotificationMethods getCurrentNotificationMethods()
    {
        // Uses the curfew alert's own methods when present, otherwise the vehicle's primary ones.
        final NotificationMethods notificationMethods = curfewOptions.getNotificationMethods();
        return ((notificationMethods == null) || notificationMethods.isEmpty())
            ? vehicleOptions.getPrimaryNotificationMethods()
            : notificationMethods;
    }

    @Override
    protected void setPendingEnabled(final boolean pendingEnabled)
    {
        this.pendingEnabled = pendingEnabled;
    }

    @Override
    protected void applyVehicleOptions(final VehicleOptions options)
    {
        if(!isViewAttached())
        {
            return;
        }
        // Both caches are replaced together so curfewOptions always comes from the current
        // vehicleOptions.
        vehicleOptions = options;
        curfewOptions = options.getCurfewAlertOptions();
        // Each new event overwrites the saved-state display with the stored value.
        savedEnabled = curfewOptions.isEnabled();
        refreshView();
    }

    @Override
    public void setSavedEnabled(final boolean enabled)
    {
        savedEnabled = enabled;
    }

    /*
     * abstract methods
     */

    @Override
    protected void resetPendingChanges()
    {
        // Clearing both makes every getter fall back to curfewOptions.
        pendingEnabled = null;
        savedEnabled = null;
    }

    /*
     * view actions
     */

    @Override
    public void onEnabledChanged(final boolean enabled)
    {
        if(!isViewAttached())
        {
            return;
        }
        // The new choice is applied before refresh so the save button compares it with the stored
        // value.
        pendingEnabled = enabled;
        refreshView();
    }

    @Override
    public void saveAlert(final boolean enabled, final List<String> emails, final List<String> phones)
    {
        if(!isViewAttached())
        {
            return;
        }
        // Emails are checked first, so input with both kinds of error shows only the email
        // message.
        if(!areEmailsValid(emails))
        {
            getView().showInvalidEmail();
            return;
        }
        if(!arePhoneNumbersValid(phones))
        {
            getView().showInvalidPhone();
            return;
        }
        // Recorded before the call so a refresh during saving still shows the chosen state.
        pendingEnabled = enabled;
        getView().setSaving(true);
        // Track
        if (enabled)
        {
            AnalyticsTracker.trackCurfewAlertOn();
        } else
        {
            AnalyticsTracker.trackCurfewAlertOff();
        }

        // The callback is built with the event bus from the base presenter.
        api.updateCurfewAlertState(enabled, emails, phones, new BaseCallback(super.eventBus)
        {
            @Override
            public void onSuccessfulResponse(final Validatable response)
            {
                onOptionsSaved((VehicleOptions) response);
            }


            @Override public void onCallCompleted()
            {
                // Runs after the request finishes, so the saving indicator is cleared whatever the
                // outcome.
                if(isViewAttached())
                {
                    getView().setSaving(false);
                }

            }

            public void onOptionsSaved(final VehicleOptions vehicleOptons)
            {
                if (isViewAttached())
                {
                    resetPendingChanges();
                    needsSetup = true; // Forces list of emails & phones numbers to reload.
                    // needsSetup is already true, so a refresh triggered by the new options
                    // rebinds the lists from the saved data.
                    eventBus.postVehicleOptionsEvent(new VehicleOptionsEvent(vehicleOptons));
                    getView().clearInputErrors();
                    getView().showSaveSuccess();
                }
            }

            @Override
            protected void onSessionErrorEncountered()
            {
                // The pending choice is dropped and the view shows stored state again; refreshView
                // checks attachment itself.
                resetPendingChanges();
                refreshView();
            }

            @Override
            public void onNonSessionErrorEncountered(final NetworkingError networkingError)
            {
                if(isViewAttached())
                {
                    // The pending choice is kept, so the user can retry the save.
                    getView().showError(networkingError);
                }
            }
        });
    }

    /*
     * HELPER METHODS
     */

    @Override
    public boolean isAlertEnabled()
    {
        // A pending user choice wins over the stored value.
        return (pendingEnabled != null) ? pendingEnabled : curfewOptions.isEnabled();
    }

    private boolean isSavedEnabled()
    {
        // Same fallback as isAlertEnabled, but for the saved-state display.
        return (savedEnabled != null) ? savedEnabled : curfewOptions.isEnabled();
    }


}
