/*
 * Binds the row's title and switch fields and routes the switch's checked-change events to
 * notificationSwitchToggled; unbind reverses this so the row drops its view references. Both
 * lookups throw if the id is missing or its view has another type.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class PushNotificationRowView_ViewBinding<T extends PushNotificationRowView> implements Unbinder {
    protected T target;
    private View switchView;
    public PushNotificationRowView_ViewBinding(final T target, View source) {
        this.target = target;


        target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.label_notification_title,
                "field 'notificationTitle'", TextView.class);
        // Kept in a field so that unbind can remove the listener set below.
        switchView = Utils.findRequiredView(source, R.id.switch_notification_control,"field 'notificationSwitch' and method 'notificationSwitchToggled'");
        target.notificationSwitch = Utils.castView(switchView, R.id.switch_notification_control,"field 'notificationSwitch'", SwitchCompat.class);
        ((CompoundButton) switchView ).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.notificationSwitchToggled(p1);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first clears the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.notificationTitle = null;
        target.notificationSwitch = null;
        ((CompoundButton) switchView).setOnCheckedChangeListener(null);
        switchView = null;

        this.target = null;
    }
}
