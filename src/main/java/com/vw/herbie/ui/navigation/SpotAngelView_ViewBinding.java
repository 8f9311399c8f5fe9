/*
 * Connects a SpotAngelView to its inflated layout: the constructor looks up twelve child views by
 * resource id in source, writes them into the target's fields, and reads one string resource into
 * the target. unbind clears those view fields and drops the reference to the target. Each binding
 * is single-use: construction comes before unbind, and unbind may run once, because a second call
 * finds the target cleared and throws.
 */
package com.vw.herbie.ui.navigation;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.verizontelematics.vwcarnet.R;

public final class SpotAngelView_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared, and unbind checks
   * for it before doing anything.
   */
  private SpotAngelView target;

  /**
   * source must contain every id looked up below; findRequiredViewAsType throws
   * IllegalStateException when a view is absent or of the wrong class, and the quoted field text
   * appears in that message.
   */
  public SpotAngelView_ViewBinding(SpotAngelView target, View source) {
    this.target = target;

    target.titleLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_title, "field 'titleLabel'", TextView.class);
    target.streetAddressLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_street_address, "field 'streetAddressLabel'", TextView.class);
    target.imagesContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imagesContainer'", LinearLayout.class);
    target.distanceLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_distance, "field 'distanceLabel'", TextView.class);
    target.parkingTimeLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_parking_time, "field 'parkingTimeLabel'", TextView.class);
    target.cityStateCountryLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_city_state_country, "field 'cityStateCountryLabel'", TextView.class);
    // The two spacers are bound as plain View, with no class check.
    target.buttonSectionSpacer = butterknife.internal.Utils.findRequiredView(source, R.id.spacer_button_section, "field 'buttonSectionSpacer'");
    target.vehicleDataLastUpdatedSpace = butterknife.internal.Utils.findRequiredView(source, R.id.spacer_vehicle_data_last_updated, "field 'vehicleDataLastUpdatedSpace'");
    target.cancelSpotAngelButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cancel_spot_angel_button, "field 'cancelSpotAngelButton'", Button.class);
    target.walkingDirectionButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.walking_direction_button, "field 'walkingDirectionButton'", Button.class);
    target.vehicleDataLastUpdatedLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label_vehicle_data_last_updated, "field 'vehicleDataLastUpdatedLabel'", TextView.class);
    target.buttonContainerSection = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_container_section, "field 'buttonContainerSection'", ViewGroup.class);
    // The Resources come from the source view's context, so the prefix string is resolved for that
    // context's configuration, such as its locale.
    Resources res = source.getResources();
    // This is the only member filled from resources rather than from views, and unbind leaves it
    // set.
    target.vehicleDetailsTimestampPrefix = res.getString(R.string.label_vehicle_details_timestamp_prefix);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind throws at once instead of running again.
    SpotAngelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the twelve view references that the constructor set, so the target no longer
    // holds the layout's views after unbinding.
    target.titleLabel = null;
    target.streetAddressLabel = null;
    target.imagesContainer = null;
    target.distanceLabel = null;
    target.parkingTimeLabel = null;
    target.cityStateCountryLabel = null;
    target.buttonSectionSpacer = null;
    target.vehicleDataLastUpdatedSpace = null;
    target.cancelSpotAngelButton = null;
    target.walkingDirectionButton = null;
    target.vehicleDataLastUpdatedLabel = null;
    target.buttonContainerSection = null;
  }
}
