/*
 * Declares what the push-notification screen asks of its presenter beyond the shared alert-options
 * contract: toggling entries, enabling all, saving, and reacting to the system notification
 * setting.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import com.vw.herbie.ui.vehicleoptionsflow.alerts.AlertOptionsPresenter;

public interface PushNotificationPresenter extends AlertOptionsPresenter<PushNotificationView> {

    void onNotificationToggled(String type, boolean status);

    void savePreferences(boolean newPreferences, int alert);

    void enableAllNotifications();

    void updateNotification(String alertName, boolean status);

    void onSystemNotificationsChecked(boolean enabled);

    void onEnableAllToggled(boolean status);

    void setIgnoreChanges(boolean ignore);
}
