/*
 * Wires DepartureTimerRowView to its inflated children: each field is filled by an id lookup in
 * source, and the timer switch also gets a checked-change listener that forwards to
 * timerSwitchToggled. When the row calls ButterKnife.bind(this), the row is both target and
 * source. unbind reverses this by nulling the fields and detaching the listener, and it may run
 * only once.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.verizontelematics.vwcarnet.R;

public class DepartureTimerRowView_ViewBinding<T extends DepartureTimerRowView> implements Unbinder {
  protected T target;

  // View that received a listener
  private View timerSwitchView;

  public DepartureTimerRowView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException quoting the description string if the
    // id is absent from source, and the AsType variants also fail if the view has another type.
    target.progressIndicator = butterknife.internal.Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");
    target.timerHeaderLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_timer_header, "field 'timerHeaderLabel'", TextView.class);
    target.chargingIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_charging, "field 'chargingIcon'", ImageView.class);
    target.climateControlIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon_climate_control, "field 'climateControlIcon'", ImageView.class);
    // One lookup serves both the field and the listener; the raw view is kept separately so unbind
    // can still reach the switch after target.timerSwitch is nulled.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.switch_timer, "field 'timerSwitch' and method 'timerSwitchToggled'");
    target.timerSwitch = butterknife.internal.Utils.castView(view, R.id.switch_timer, "field 'timerSwitch'", SwitchCompat.class);
    timerSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change is forwarded unfiltered; timerSwitchToggled is what tells user changes
        // apart from changes made in code.
        target.timerSwitchToggled(isChecked);
      }
    });
    target.expiredLabel = butterknife.internal.Utils.findRequiredView(source, R.id.label_expired, "field 'expiredLabel'");
    target.timerProfileNameLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_timer_profile_name, "field 'timerProfileNameLabel'", TextView.class);
    target.timerDaysDatesLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_timer_days_dates, "field 'timerDaysDatesLabel'", TextView.class);
    target.timerTimeLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_timer_time, "field 'timerTimeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressIndicator = null;
    target.timerHeaderLabel = null;
    target.chargingIcon = null;
    target.climateControlIcon = null;
    target.timerSwitch = null;
    target.expiredLabel = null;
    target.timerProfileNameLabel = null;
    target.timerDaysDatesLabel = null;
    target.timerTimeLabel = null;
    ((CompoundButton) timerSwitchView).setOnCheckedChangeListener(null);
    timerSwitchView = null;

    this.target = null;
  }
}
