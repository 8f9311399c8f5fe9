/*
 * ButterKnife binding for BaseEditableAlertOptionsFragment. The constructor looks up the five
 * notification method views in the inflated layout and resolves the save success string once.
 * unbind nulls the view fields so the fragment stops referencing the layout.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

/**
 * Binds the notification method views and strings of a {@link BaseEditableAlertOptionsFragment}.
 */
public class BaseEditableAlertOptionsFragment_ViewBinding<T extends BaseEditableAlertOptionsFragment> implements Unbinder {
    protected T target;

    public BaseEditableAlertOptionsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, so the fragment never runs
        // with a null container or label.
        target.notificationMethodsLayout = Utils.findRequiredView(source, R.id.layout_notification_methods, "field 'notificationMethodsLayout'");
        target.emailRowsContainer = Utils.findRequiredViewAsType(source, R.id.container_email_rows, "field 'emailRowsContainer'", ViewGroup.class);
        target.phoneRowsContainer = Utils.findRequiredViewAsType(source, R.id.container_phone_rows, "field 'phoneRowsContainer'", ViewGroup.class);
        target.invalidEmailLabel = Utils.findRequiredView(source, R.id.label_invalid_email, "field 'invalidEmailLabel'");
        target.invalidPhoneLabel = Utils.findRequiredView(source, R.id.label_invalid_phone, "field 'invalidPhoneLabel'");
        Resources res = source.getResources();
        // Resolved once at bind time; unbind leaves this string in place.
        target.alertSaveSuccessToastString = res.getString(R.string.toast_alert_save_success);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.notificationMethodsLayout = null;
        target.emailRowsContainer = null;
        target.phoneRowsContainer = null;
        target.invalidEmailLabel = null;
        target.invalidPhoneLabel = null;

        this.target = null;
    }
}
