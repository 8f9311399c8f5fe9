/*
 * Binds the fragment's header label, footer label, row container and three row colors from the
 * inflated layout, after the base class binding has bound its own fields. ButterKnife's
 * findRequiredViewAsType throws when an id is missing or its view has another type, so a layout
 * change to these ids fails at bind time.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.BaseAlertOptionsFragment_ViewBinding;

public class ManagePushNotificationFragment_ViewBinding<T extends ManagePushNotificationFragment>
        extends BaseAlertOptionsFragment_ViewBinding<T> {
    public ManagePushNotificationFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.headLabel = Utils.findRequiredViewAsType(source, R.id.label_head_notification_preferences, "field 'headLabel'", TextView.class);
        target.bottomLabel = Utils.findRequiredViewAsType(source, R.id.label_bottom_text, "field 'bottomLabel'", TextView.class);
        target.notificationOptionsContainer = Utils.findRequiredViewAsType(source, R.id.container_notification_options_rows, "field 'notificationOptionsContainer'", ViewGroup.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // Colors are resolved with the view context's theme, so theme-dependent color resources
        // resolve as they would for that view.
        target.rowOptionsPrimaryFgColor = Utils.getColor(res, theme, R.color.row_options_primary_fg);
        target.rowOptionsSecondaryFgColor = Utils.getColor(res, theme, R.color.row_options_secondary_fg);
        target.rowOptionsFgDisabledColor = Utils.getColor(res, theme, R.color.row_options_fg_disabled);
    }
}
