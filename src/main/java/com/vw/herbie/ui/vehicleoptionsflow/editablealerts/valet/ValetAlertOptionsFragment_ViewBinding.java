/*
 * Binds the fragment's annotated fields and handlers to views in the inflated layout after the
 * superclass has bound the base fragment's views. It finds the map and the switch, assigns them to
 * the fragment's protected fields, and installs listeners that call back into the fragment's
 * switch and row handlers. The views that carry listeners are kept in fields.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.BaseEditableAlertOptionsFragment_ViewBinding;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompat;

public class ValetAlertOptionsFragment_ViewBinding<T extends ValetAlertOptionsFragment>
        extends BaseEditableAlertOptionsFragment_ViewBinding<T> {

    private View alertEnablingSwitchView;
    private View rowAlertEnablingSwitchView;

    public ValetAlertOptionsFragment_ViewBinding(final T target, View source) {
        super(target, source);
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.mapView =
                Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        alertEnablingSwitchView = Utils.findRequiredView(source, R.id.alert_enabling_switch,
                                                    "field 'alertEnablingSwitch' and method 'onAlertEnablingSwitchToggled'");
        target.alertEnablingSwitch = Utils
                .castView(alertEnablingSwitchView,
                                        R.id.alert_enabling_switch, "field 'alertEnablingSwitch'",
                                        CustomSwitchCompat.class);
        ((CompoundButton) alertEnablingSwitchView)
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Every change of the checked state reaches the fragment, whether it came from
                    // a tap or from setChecked in code; the fragment filters these by isPressed.
                    @Override
                    public void onCheckedChanged(CompoundButton p0, boolean p1) {
                        target.onAlertEnablingSwitchToggled(p1);
                    }
                });
        rowAlertEnablingSwitchView = Utils.findRequiredView(source, R.id.row_alert_enabling_switch,
                                                       "method 'onAlertEnablingSwitchRowTapped'");
        // Butter Knife's debouncing listener drops a click that follows another one too closely,
        // so rapid row taps do not toggle the switch twice.
        rowAlertEnablingSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlertEnablingSwitchRowTapped();
            }
        });
    }
}
