/*
 * Keeps two lists of push-notification entries: the saved list, holding the last server response
 * plus an enable-all entry at its head, and a copied list that the user edits. Each fetch or save
 * response clears both, refills the saved list, copies it into the edited list and redraws the
 * view; after a save call completes, a fresh fetch follows. Toggles change the edited list, which
 * is then compared with the saved list to decide whether the save action shows. While system
 * notifications are off, an ignore flag makes toggles change nothing.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.notifications.NotificationWrapper;
import com.vw.herbie.data.api.models.notifications.PushNotification;
import com.vw.herbie.data.api.models.notifications.PushNotificationOptions;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.BaseAlertOptionsPresenter;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationPresenterImpl extends BaseAlertOptionsPresenter<PushNotificationView>
        implements PushNotificationPresenter {

    private final List<PushNotification> savedNotifications = new ArrayList<>();
    private final List<PushNotification> notifications = new ArrayList<>();
    private final VehicleEventListener appContext;

    /**
     * Set through setIgnoreChanges and onSystemNotificationsChecked; while true,
     * onNotificationToggled still asks the view to check the system setting but edits nothing.
     */
    private boolean ignoreUserChanges = false;
    private final IVehicleAuthenticatedApi api;

    /**
     * Null means no pending edit, so hasUnsavedChange is true only while changes are pending.
     */
    private Boolean allEnabledState;

    public PushNotificationPresenterImpl(VehicleEventListener appContext, IVehicleAuthenticatedApi api) {
        super(appContext);
        this.api = api;
        this.appContext = appContext;
    }

    /**
     * Vehicle options go unused here; loadOptions fetches the push preferences instead.
     */
    @Override protected void onOptionsLoaded(VehicleOptions options) { }

    @Override protected String getManageSettingsUrl() {
        return null;
    }

    @Override public boolean hasUnsavedChange() {
        return allEnabledState != null;
    }

    @Override public void unsubscribe() {

    }

    /**
     * Order matters: the ignore flag is synced, enable-all is unchecked if any other entry is off,
     * rows are rebuilt, and only then may the view force everything off for disabled system
     * notifications, which needs the rows to exist.
     */
    @Override protected void refreshView() {
        super.refreshView();
        if (!isViewAttached()) return;
        getView().hideMethods();
        getView().syncIgnoreChanges();
        if (!notifications.isEmpty()) {
            syncEnableAllState();
            getView().showNotifications(notifications);
            notifyRowsUpdated();
            getView().setHeaderVisible(true);
        } else {
            getView().setHeaderVisible(false);
        }
    }

    @Override
    public void loadOptions() {
        fetchPreferences();
    }

    @Override public void enableAllNotifications() {
        if (!isViewAttached()) return;
        // Checks every entry and the enable-all row, then saves the preferences.
        onEnableAllToggled(true);
        setNotificationActive("ENABLE_ALL_OPTIONS", true);
        // The enable-all switch is flipped, not set, because setRowsChecked skips that row; a row
        // showing off becomes on.
        getView().toggleRow(findNotification("ENABLE_ALL_OPTIONS"));
        savePreferences(true, notifications.size());
    }

    /**
     * Only the disabled case acts; a true value leaves the ignore flag as it was, and the view's
     * syncIgnoreChanges clears it on the next redraw.
     */
    @Override public void onSystemNotificationsChecked(boolean enabled) {
        if (!isViewAttached()) return;
        if (enabled == false) {
            ignoreUserChanges = !enabled;
            getView().onSystemSettingsRequired();
        }
    }

    /**
     * Receives the row's state after the change. The system check runs synchronously first, so
     * with notifications off the flag is set before the test below, e.g. tapping an off row shows
     * the dialog and changes no entry.
     */
    @Override public void onNotificationToggled(String notificationType,
            boolean checkState) {
        if (!isViewAttached()) return;
        getView().checkSystemNotifications();
        if (!ignoreUserChanges) {
            // Enable-all sets every entry and every other row switch, and the line below then sets
            // the enable-all entry itself.
            if (notificationType.equals("ENABLE_ALL_OPTIONS")) {
                onEnableAllToggled(checkState);
                setAllActive(checkState);
            }

            setNotificationActive(notificationType, checkState);
            // Marks a pending edit; updatePendingState drops it again when the edited list matches
            // the saved one, e.g. after turning an entry off and back on.
            setPendingState(true);
        }
    }

    public void setAllActive(boolean status) {
        for (PushNotification notification : notifications) {
            notification.setActive(status);
        }
    }

    @Override public void onEnableAllToggled(boolean status) {
        if (isViewAttached()) {
            setAllActive(status);
            getView().setRowsChecked(status, notifications);
        }
    }

    @Override public void updateNotification(String type, boolean status) {
        setNotificationActive(type, status);
    }

    @Override public void setIgnoreChanges(boolean ignore) {
        ignoreUserChanges = ignore;
    }

    @Override public void savePreferences(boolean newPreferences, int selectedAlerts) {
        if (!isViewAttached()) return;
        getView().setProgressVisible(true);
        // Sends every edited entry, the enable-all entry included; the progress indicator stays up
        // until the call completes.
        api.updatePushNotificationPreferences(buildRequestBody(), new BaseCallback(appContext) {
            @Override public void onSuccessfulResponse(Validatable result) {
                onSaveResponse((PushNotificationOptions) result);
            }

            @Override
            public void onCallCompleted() {
                if (isViewAttached()) {
                    getView().setProgressVisible(false);
                }
                // A fetch starts once the update response has arrived.
                onSaveData();
            }

            // Both lists are cleared before the null check, so a null result leaves them empty
            // until the following fetch refills them.
            public void onSaveResponse(PushNotificationOptions result) {
                clearLists();
                if (result != null) {
                    if (isViewAttached()) {
                        getView().showToast("Notifications Preferences Updated Successfully");
                    }
                    savedNotifications.addAll(result.getPushNotificationsList());
                    addEnableAllOption();
                    refreshView();
                }
            }
        });
    }

    /**
     * Clearing the pending marker first makes hasUnsavedChange report false as soon as a save
     * completes, before the fetch returns.
     */
    @Override protected void onSaveData() {
        allEnabledState = null;
        fetchPreferences();

    }

    private void notifyRowsUpdated() {
        if (isViewAttached()) {
            getView().onSystemNotificationsDisabled();
        }
    }

    private void setPendingState(boolean state) {
        allEnabledState = state;
        updatePendingState();
    }

    /**
     * One entry whose active flag differs, e.g. saved on and edited off, is enough to show the
     * save action; with none, the pending marker is cleared as well.
     */
    private void updatePendingState() {
        if (!isViewAttached()) return;
        boolean hasStateChanges = false;
        for (PushNotification saved : savedNotifications) {
            for (PushNotification current : notifications) {
                if (saved.getName() == current.getName() && saved.getActive() != current.getActive()) {
                    hasStateChanges = true;
                    break;
                }
            }
        }
        getView().setSaveVisible(hasStateChanges);

        if (!hasStateChanges) {
            allEnabledState = null;
        }
    }

    /**
     * Changes only the first edited entry with that name; an unknown name, or no attached view,
     * changes nothing.
     */
    private void setNotificationActive(String notificationType, boolean active) {
        if (!isViewAttached()) return;
        for (PushNotification notification : notifications) {
            if (notification.getName().equals(notificationType)) {
                notification.setActive(active);
                break;
            }
        }
    }

    /**
     * Keeps the saved enable-all entry in step with the derived one, so that derived state alone
     * does not count as an unsaved change.
     */
    private void setSavedNotificationActive(String notificationType, boolean active) {
        if (!isViewAttached()) return;
        for (PushNotification notification : savedNotifications) {
            if (notification.getName().equals(notificationType)) {
                notification.setActive(active);
                break;
            }
        }
    }

    private PushNotification findNotification(String type) {
        for (PushNotification notification : notifications) {
            if (notification.getName().equals(type)) {
                return notification;
            }
        }
        return null;
    }

    /**
     * A successful response replaces both lists; a null result shows a message and leaves the
     * lists cleared.
     */
    private void fetchPreferences() {
        if (!isViewAttached()) return;
        getView().setProgressVisible(true);
        api.getPushNotificationPreferences(new BaseCallback(appContext) {
            @Override public void onSuccessfulResponse(Validatable result) {
                onFetchResponse((PushNotificationOptions) result);
            }

            @Override
            public void onCallCompleted() {
                if (isViewAttached()) {
                    getView().setProgressVisible(false);
                }
            }

            public void onFetchResponse(PushNotificationOptions result) {
                clearLists();
                if (result != null) {
                    savedNotifications.addAll(result.getPushNotificationsList());
                    addEnableAllOption();
                    refreshView();
                } else if (isViewAttached()) {
                    getView().showToast("No Options Available.");
                }
            }
        });
    }

    /**
     * The enable-all entry is not in the server response; it goes at index 0 of the saved list,
     * starting active, so it becomes the first row.
     */
    private void addEnableAllOption() {
        PushNotification enableAllNotifications
                = new PushNotification("ENABLE_ALL_OPTIONS", "Enabled All Notifications", "", true);
        savedNotifications.add(0, enableAllNotifications);
        buildDisplayList();
    }

    /**
     * Example: with entries A on and B off, enable-all turns inactive in both lists; with every
     * other entry on it keeps the state it already has.
     */
    private void syncEnableAllState() {
        for (PushNotification notification : notifications) {
            if (!notification.getName().equals("ENABLE_ALL_OPTIONS") && !notification.getActive()) {
                setNotificationActive("ENABLE_ALL_OPTIONS", false);
                setSavedNotificationActive("ENABLE_ALL_OPTIONS", false);
                break;
            }
        }
    }

    /**
     * The two lists are filled together, by addEnableAllOption and buildDisplayList, so checking
     * the saved list tells whether either holds entries.
     */
    private void clearLists() {
        if (!savedNotifications.isEmpty()) {
            savedNotifications.clear();
            notifications.clear();
        }
    }

    /**
     * Each saved entry is copied into a new object so edits never alter the saved state that
     * updatePendingState compares against; the display-name change is made on the saved entry, so
     * the copy carries it.
     */
    private void buildDisplayList() {
        for (PushNotification model : savedNotifications) {
            // Show the digit 1 as a superscript in display names
            model.setDisplayName(model.getDisplayName().replace("1", "\u00B9"));
            notifications.add(new PushNotification(model.getName(), model.getDisplayName(), model.getDescription(), model.getActive()));
        }
    }

    /**
     * Builds one name and active pair per edited entry in list order, and records an analytics
     * event for one particular entry's state at save time.
     */
    private List<NotificationWrapper> buildRequestBody() {
        List<NotificationWrapper> body = new ArrayList<>();
        for (PushNotification notification : notifications) {
            body.add(new NotificationWrapper(notification.getName(), notification.getActive()));

            if (notification.getName().equals("NOTIFY_SPOT_ANGELS")) {
                if (notification.getActive()) {
                    AnalyticsTracker.trackSpotAngelsOn();
                } else {
                    AnalyticsTracker.trackSpotAngelsOff();
                }
            }
        }
        return body;
    }
}
