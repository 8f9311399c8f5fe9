/*
 * Binds a BaseAlertOptionsFragment's views, string resources and settings-link click when
 * constructed, and clears them in unbind. The settings label's click goes through a debouncing
 * listener to onManageAlertSettingsTapped.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

/**
 * Binds the views, the settings link click and the strings of a {@link BaseAlertOptionsFragment}.
 */
public class BaseAlertOptionsFragment_ViewBinding<T extends BaseAlertOptionsFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View manageAlertSettingsView;

    public BaseAlertOptionsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.notificationMethodRowsTitleLabel = Utils.findRequiredViewAsType(source, R.id.label_notification_method_rows_title, "field 'notificationMethodRowsTitleLabel'", TextView.class);
        target.notificationMethodRowsContainer = Utils.findRequiredViewAsType(source, R.id.notification_method_rows_container, "field 'notificationMethodRowsContainer'", ViewGroup.class);
        View view;
        // Looked up once and used both for the field, through castView, and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.label_manage_alert_settings, "field 'manageAlertSettingsLabel' and method 'onManageAlertSettingsTapped'");
        target.manageAlertSettingsLabel = Utils.castView(view, R.id.label_manage_alert_settings, "field 'manageAlertSettingsLabel'", TextView.class);

        manageAlertSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManageAlertSettingsTapped();
            }
        });
        // The strings are read from the root view's resources, and unbind leaves them set.
        Resources res = source.getResources();
        target.noNotificationsEnabledString = res.getString(R.string.label_no_notifications_enabled);
        target.alertSaveSuccessToastString = res.getString(R.string.toast_alert_save_success);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.notificationMethodRowsTitleLabel = null;
        target.notificationMethodRowsContainer = null;
        target.manageAlertSettingsLabel = null;
        // Removing the listener drops the view's reference to the target through the click
        // handler.
        manageAlertSettingsView.setOnClickListener(null);
        manageAlertSettingsView = null;

        this.target = null;
    }
}
