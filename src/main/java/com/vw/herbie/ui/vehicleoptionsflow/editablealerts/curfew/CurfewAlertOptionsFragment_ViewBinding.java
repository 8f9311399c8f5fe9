/*
 * Binds the curfew fragment's extra views on top of the base bindings. Every checked change of the
 * switch goes to the fragment's toggle handler, which does its own filtering, and a debounced
 * listener on the switch row goes to the row handler.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.curfew;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.BaseEditableAlertOptionsFragment_ViewBinding;
import com.vw.herbie.ui.views.switchviews.CustomSwitchCompat;

public final class CurfewAlertOptionsFragment_ViewBinding extends BaseEditableAlertOptionsFragment_ViewBinding<CurfewAlertOptionsFragment> {

  private View alertEnablingSwitchView;

  private View alertEnablingSwitchRowView;

  public CurfewAlertOptionsFragment_ViewBinding(final CurfewAlertOptionsFragment target, View source) {
    // The base binding handles the fields declared in the base fragment.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.alert_enabling_switch, "field \'alertEnablingSwitch\' and method \'onAlertEnablingSwitchToggled\'");
    target.alertEnablingSwitch = Utils.castView(view, R.id.alert_enabling_switch, "field \'alertEnablingSwitch\'", CustomSwitchCompat.class);
    alertEnablingSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards every change unconditionally; the fragment decides which ones come from the
        // user.
        target.onAlertEnablingSwitchToggled(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.row_alert_enabling_switch, "method \'onAlertEnablingSwitchRowTapped\'");
    alertEnablingSwitchRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The row and the switch have separate handlers, so a row tap does not also count as a
        // switch press.
        target.onAlertEnablingSwitchRowTapped();
      }
    });
  }
}
