/*
 * Binds RemoteStatusFragment to its inflated layout after the parent binding runs through super.
 * Each required view is looked up by id and stored in the fragment's fields. The four command
 * buttons get debounced click listeners that call the fragment's handlers, and drawables and
 * strings are read once from the source view's resources. The lookups throw, quoting their
 * description strings, when an id is missing, so every id here must exist in the layout.
 */
package com.vw.herbie.ui.remote;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding;

public final class RemoteStatusFragment_ViewBinding extends BaseVehicleTopStatusWithBottomStatusTabFragment_ViewBinding<RemoteStatusFragment> {
  /**
   * Clicked views kept by the binding alongside their listeners.
   */
  private View flashLightsView;
  private View lockView;
  private View unlockView;
  private View honkHornView;

  public RemoteStatusFragment_ViewBinding(final RemoteStatusFragment target, View source) {
    super(target, source);

    View view;
    target.mileageLabel = Utils.findRequiredViewAsType(source, R.id.label_mileage, "field 'mileageLabel'", TextView.class);
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.image_vehicle, "field 'vehicleImage'", ImageView.class);
    target.vehicleImageLightsFlipper = Utils.findRequiredViewAsType(source, R.id.image_vehicle_lights_flipper, "field 'vehicleImageLightsFlipper'", ViewFlipper.class);
    // image_lock serves as both a field and a click target, so one lookup is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.image_lock, "field 'lockControlImage' and method 'onLockImageViewClicked'");
    target.lockControlImage = Utils.castView(view, R.id.image_lock, "field 'lockControlImage'", ImageView.class);
    lockView = view;
    // Debouncing drops repeat clicks fired in quick succession, so one tap sends one command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLockImageViewClicked();
      }
    });
    flashLightsView = Utils.findRequiredView(source, R.id.image_flash_lights, "method 'onFlashLightsImageViewClicked'");
    flashLightsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashLightsImageViewClicked();
      }
    });
    unlockView = Utils.findRequiredView(source, R.id.image_unlock, "method 'onUnlockImageViewClicked'");
    unlockView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockImageViewClicked();
      }
    });
    honkHornView = Utils.findRequiredView(source, R.id.image_honk_horn, "method 'onHonkHornImageViewClicked'");
    honkHornView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHonkHornImageViewClicked();
      }
    });
    // The same four ids again, gathered into the list the fragment enables and pads as a group;
    // image_lock appears both here and in lockControlImage.
    target.remoteControlImageViews = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.image_flash_lights, "field 'remoteControlImageViews'", ImageView.class)
        , Utils.<ImageView>findRequiredViewAsType(source, R.id.image_lock, "field 'remoteControlImageViews'", ImageView.class)
        , Utils.<ImageView>findRequiredViewAsType(source, R.id.image_unlock, "field 'remoteControlImageViews'", ImageView.class)
        , Utils.<ImageView>findRequiredViewAsType(source, R.id.image_honk_horn, "field 'remoteControlImageViews'", ImageView.class)
    );
    // Resources and theme come from the source view's context; the theme lets themed drawables
    // resolve.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.secureEntryImage = Utils.getDrawable(res, theme, R.drawable.ic_secure);
    target.unsecuredEntryImage = Utils.getDrawable(res, theme, R.drawable.ic_unsecured);
    target.secureEntryString = res.getString(R.string.label_secure_entry);
    target.unsecuredEntryString = res.getString(R.string.label_unsecured_entry);
    target.lockingDoorsStatusString = res.getString(R.string.label_vehicle_status_locking_doors);
    target.unlockingDoorsStatusString = res.getString(R.string.label_vehicle_status_unlocking_doors);
    target.flashingLightsStatusString = res.getString(R.string.label_vehicle_status_flashing_lights);
    target.flashingLightsAndHonkingHornStatusString = res.getString(R.string.label_vehicle_status_flashing_lights_and_honking_horn);
    // This string is a format pattern that the fragment fills with the formatted mileage or a
    // placeholder.
    target.mileageString = res.getString(R.string.label_vehicle_status_mileage);
    target.emptyMileageString = res.getString(R.string.label_vehicle_status_empty_mileage);
  }
}
