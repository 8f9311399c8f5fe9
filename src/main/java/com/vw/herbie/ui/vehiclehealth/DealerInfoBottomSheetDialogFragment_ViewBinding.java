/*
 * Connects the dealer dialog's labels and buttons to the fragment, and routes each button tap to
 * its handler through a debouncing listener. The constructor finds every view, stores the three
 * clickable ones and sets their listeners. unbind reverses all of it.
 */
package com.vw.herbie.ui.vehiclehealth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.buttons.DealerInfoLabeledButtonView;

/**
 * Binds the views and click handlers of the dealer info dialog fragment.
 */
public final class DealerInfoBottomSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is detected.
   */
  private DealerInfoBottomSheetDialogFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the fragment's button
   * fields are cleared.
   */
  private View sendToVehicleView;

  private View directionsToDealerView;

  private View callDealerView;

  public DealerInfoBottomSheetDialogFragment_ViewBinding(final DealerInfoBottomSheetDialogFragment target, View view) {
    this.target = target;

    target.dealerNameLabel = Utils.findRequiredViewAsType(view, R.id.label_dealer_name, "field 'dealerNameLabel'", TextView.class);
    target.dealerStreetAddressLabel = Utils.findRequiredViewAsType(view, R.id.label_dealer_street_address, "field 'dealerStreetAddressLabel'", TextView.class);
    target.dealerCityStateCountryLabel = Utils.findRequiredViewAsType(view, R.id.label_dealer_city_state_country_label, "field 'dealerCityStateCountryLabel'", TextView.class);
    target.dealerPhoneNumberLabel = Utils.findRequiredViewAsType(view, R.id.label_dealer_phone_number, "field 'dealerPhoneNumberLabel'", TextView.class);
    
    // One lookup serves both the button field and its click listener, so the view is found once
    // and then cast.
    View clickView = Utils.findRequiredView(view, R.id.button_send_to_vehicle, "field 'sendToVehicleButton' and method 'onSendToVehicleTapped'");
    target.sendToVehicleButton = Utils.castView(clickView, R.id.button_send_to_vehicle, "field 'sendToVehicleButton'", DealerInfoLabeledButtonView.class);
    sendToVehicleView = clickView;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap triggers one action.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onSendToVehicleTapped();
      }
    });
    
    // clickView is reused for each button in turn, and each view's own field keeps the reference
    // that unbind needs.
    clickView = Utils.findRequiredView(view, R.id.button_directions_to_dealer, "field 'directionsToDealerButton' and method 'onDirectionsToDealerTapped'");
    target.directionsToDealerButton = Utils.castView(clickView, R.id.button_directions_to_dealer, "field 'directionsToDealerButton'", DealerInfoLabeledButtonView.class);
    directionsToDealerView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onDirectionsToDealerTapped();
      }
    });
    
    clickView = Utils.findRequiredView(view, R.id.button_call_dealer, "field 'callDealerButton' and method 'onCallDealerTapped'");
    target.callDealerButton = Utils.castView(clickView, R.id.button_call_dealer, "field 'callDealerButton'", DealerInfoLabeledButtonView.class);
    callDealerView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onCallDealerTapped();
      }
    });
  }

  @Override
  public void unbind() {
    DealerInfoBottomSheetDialogFragment target = this.target;
    // Unbinding twice throws rather than clearing fields that are already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the state counts as unbound before any field is nulled.
    this.target = null;

    target.dealerNameLabel = null;
    target.dealerStreetAddressLabel = null;
    target.dealerCityStateCountryLabel = null;
    target.dealerPhoneNumberLabel = null;
    target.sendToVehicleButton = null;
    target.directionsToDealerButton = null;
    target.callDealerButton = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer reach it.
    sendToVehicleView.setOnClickListener(null);
    sendToVehicleView = null;
    directionsToDealerView.setOnClickListener(null);
    directionsToDealerView = null;
    callDealerView.setOnClickListener(null);
    callDealerView = null;
  }
}
