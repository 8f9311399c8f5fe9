/*
 * Defines what an editable alert screen must show: email and phone counters with add-button state,
 * the notification method lists, saving progress, save and error results, an empty state, and
 * validation messages. Presenters drive it entirely through these calls.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface EditableAlertView extends MvpView
{
    //Email and phone notifications counters
    void updateEmailCount(int emails);
    /**
     * disableAdd is true when the list has reached its limit.
     */
    void setEmailCount(int emails, boolean disableAdd);
    void showNotificationMethods(NotificationMethods notificationMethods);
    void showError(NetworkingError error);
    void setSaving(boolean enabled);

    void updatePhoneCount(int phones);
    void setPhoneCount(int phones, boolean disableAdd);

    void setSaveEnabled(boolean changes);
    void setSavedAlertEnabled(boolean enabled);
    void showSaveSuccess();
    void showEmptyState();

    void showInvalidEmail();
    void showInvalidPhone();

    void clearInputErrors();
}
