/*
 * Shows one switch row per push-notification entry and forwards user actions to the presenter,
 * which calls back into the view methods here to redraw rows, check switches and show dialogs or
 * toasts. Rows are created inside one container and found later by a tag equal to each entry's
 * name, so showNotifications must run before toggleRow or setRowsChecked can find any row. Each
 * tap on a row reaches the presenter's toggle handler, which first has this fragment check the
 * system notification setting. When that setting is off, a dialog appears: its open-settings
 * callback enables every entry and saves, and its dismiss callback leaves the screen.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.notifications.PushNotification;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.BaseAlertOptionsFragment;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

import java.util.List;

public class ManagePushNotificationFragment
        extends BaseAlertOptionsFragment<PushNotificationView, PushNotificationPresenter>
        implements PushNotificationView, DialogFactory.NotificationSettingsCallback {
    /**
     * Holds one PushNotificationRowView per entry; buildRows empties and refills it on every
     * showNotifications.
     */
    @BindView(R.id.container_notification_options_rows) protected ViewGroup notificationOptionsContainer;
    @BindView(R.id.label_head_notification_preferences) protected TextView headLabel;
    @BindView(R.id.label_bottom_text) protected TextView bottomLabel;
    @BindColor(R.color.row_options_primary_fg) protected int rowOptionsPrimaryFgColor;
    @BindColor(R.color.row_options_secondary_fg) protected int rowOptionsSecondaryFgColor;
    @BindColor(R.color.row_options_fg_disabled) protected int rowOptionsFgDisabledColor;

    /**
     * Delegates to newPresenter, so overriding newPresenter is enough to supply a different
     * presenter.
     */
    @Override public PushNotificationPresenter createPresenter() {
        return newPresenter();
    }


    @Override protected int getTitleResId() {
        return R.string.label_title_push_notification;
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_manage_push_notification;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Sends the presenter's current edited states to the server; the presenter builds the request
     * from its own list, not by reading the rows.
     */
    @Override protected void onSaveAlert() {
        presenter.savePreferences(false, 0);
    }

    public PushNotificationPresenter newPresenter() {
        // Both dependencies are shared singleton instances.
        return new PushNotificationPresenterImpl(AppEventManager.getInstance(), VehicleAuthenticatedApi.getSharedInstance());
    }

    @Override public void checkSystemNotifications() {
        // Reports the app-level system notification setting; the presenter only acts when it is
        // off, by blocking user edits and calling onSystemSettingsRequired.
        presenter.onSystemNotificationsChecked(NotificationManagerCompat.from(getContext()).areNotificationsEnabled());
    }

    @Override public void onSystemSettingsRequired() {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        // Passing this fragment as the callback routes the dialog's actions to
        // onOpenNotificationSettings and onNotificationDialogDismissed.
        showDialog(dialogFactory.createNotificationsDisabledDialog(getContext(), this));
    }

    @Override public void showToast(String toastText) {
        Toast.makeText(getContext(), toastText, Toast.LENGTH_SHORT).show();
    }

    @Override public void onOpenNotificationSettings() {
        presenter.enableAllNotifications();
    }

    /**
     * Precondition: a row tagged with each entry's name must already exist, because the result of
     * findViewWithTag is used without a null check.
     */
    @Override public void setRowsChecked(boolean status, List<PushNotification> currentList) {
        for (PushNotification model : currentList) {
            PushNotificationRowView row = (PushNotificationRowView) notificationOptionsContainer
                    .findViewWithTag(model.getName());
            // The enable-all row is skipped; its switch changes only through the user or
            // toggleRow.
            if (!"ENABLE_ALL_OPTIONS".equals(row.getPushNotificationType())) {
                row.setPushNotificationSwitchChecked(status);
            }
        }
    }

    @Override public void onNotificationDialogDismissed() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Runs after every row redraw. When system notifications are off it blocks user edits,
     * unchecks every entry row and marks the enable-all entry inactive in the presenter's edited
     * list, so the rows read as off while the system blocks delivery.
     */
    @Override public void onSystemNotificationsDisabled() {
        boolean notificationManagerEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (!notificationManagerEnabled) {
            presenter.setIgnoreChanges(true);
            presenter.onEnableAllToggled(false);
            presenter.updateNotification("ENABLE_ALL_OPTIONS", false);
        }
    }

    /**
     * Runs on each redraw, so edits are accepted again once the user has turned system
     * notifications back on.
     */
    @Override public void syncIgnoreChanges() {
        boolean notificationManagerEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        presenter.setIgnoreChanges(!notificationManagerEnabled);
    }

    /**
     * Flips rather than sets the switch; a programmatic flip is not pressed, so the row's
     * manual-change listener stays silent.
     */
    @Override public void toggleRow(PushNotification pushNotification) {
        PushNotificationRowView row = (PushNotificationRowView) notificationOptionsContainer
                .findViewWithTag(pushNotification.getName());
        row.toggleSwitch();
    }

    @Override public void setHeaderVisible(boolean state) {
        headLabel.setVisibility(state ? View.VISIBLE : View.GONE);
        bottomLabel.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * All rows are added first and then bound, so every tag lookup finds its row; binding sets the
     * switch state before listeners are attached.
     */
    @Override public void showNotifications(List<PushNotification> options) {
        buildRows(options);
        for (PushNotification notification : options) {
            PushNotificationRowView row = (PushNotificationRowView) notificationOptionsContainer
                    .findViewWithTag(notification.getName());
            bindRow(notification, row);
            bindRowListeners(row);
        }
    }

    private void initViews() {
        // Push preferences have no web-portal page, so the base class's settings link is hidden.
        manageAlertSettingsLabel.setVisibility(View.GONE);
    }

    private void bindRowListeners(final PushNotificationRowView row) {
        // Every bind enables and makes the row clickable; the row's setClickable also calls
        // setEnabled.
        row.setPushNotificationEnabled(true);
        row.setClickable(true);
        // A tap on the row body flips the switch first and then reports the new state, e.g.
        // tapping a row showing off reports true.
        row.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                row.toggleSwitch();
                presenter.onNotificationToggled(row.getPushNotificationType(), row.isSwitchChecked());
            }
        });
        // A press on the switch itself arrives here instead; the row fires this only while the
        // switch is pressed, so programmatic changes never loop back.
        row.setPushNotificationSwitchManuallyChangedListener(new PushNotificationRowView.OnManualSwitchChangeListener() {
            @Override public void onManualChange(boolean status, String type) {
                presenter.onNotificationToggled(type, status);
            }
        });
    }

    private void bindRow(PushNotification notification, PushNotificationRowView row) {
        row.setNotificationTitle(notification.getDisplayName());
        row.setPushNotificationType(notification.getName());
        row.setPushNotificationSwitchChecked(notification.getActive());
    }

    private void buildRows(List<PushNotification> model) {
        notificationOptionsContainer.removeAllViews();
        for (PushNotification modelObject : model) {
            PushNotificationRowView row = new PushNotificationRowView(getContext());
            // The entry name is the tag that every later findViewWithTag call uses; with duplicate
            // names the lookup returns only one of the rows.
            row.setTag(modelObject.getName().toString());
            notificationOptionsContainer.addView(row);
        }
    }
}
