/*
 * Lists what the push-notification presenter asks of its screen beyond the shared alert-options
 * view: drawing and checking rows, showing the system-settings dialog and toasts, and syncing with
 * the system notification setting.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import com.vw.herbie.data.api.models.notifications.PushNotification;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.AlertOptionsView;

import java.util.List;

public interface PushNotificationView extends AlertOptionsView {

    void checkSystemNotifications();

    void toggleRow(PushNotification notification);

    void showNotifications(List<PushNotification> options);

    void setRowsChecked(boolean status, List<PushNotification> options);

    void onSystemSettingsRequired();

    void showToast(String message);

    void setHeaderVisible(boolean state);

    void onSystemNotificationsDisabled();

    void syncIgnoreChanges();
}
