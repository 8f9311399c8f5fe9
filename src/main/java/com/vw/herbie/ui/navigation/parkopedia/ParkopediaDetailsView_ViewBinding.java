/*
 * Connects the details view's fields to its layout: the constructor finds each child view by id
 * inside source and casts it to the field's type, then reads every group and availability label
 * from source's resources. unbind clears the view references and the target so the views can be
 * released, while the string fields keep their values. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.vw.herbie.ui.navigation.parkopedia;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class ParkopediaDetailsView_ViewBinding implements Unbinder {
  private ParkopediaDetailsView target;

  /**
   * Every id must exist in source with the listed type; a missing view or a wrong type makes the
   * lookup throw IllegalStateException naming the field.
   */
  public ParkopediaDetailsView_ViewBinding(ParkopediaDetailsView target, View source) {
    this.target = target;

    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'titleLabel'", TextView.class);
    target.streetAddressLabel = Utils.findRequiredViewAsType(source, R.id.label_street_address, "field 'streetAddressLabel'", TextView.class);
    target.cityStateCountryLabel = Utils.findRequiredViewAsType(source, R.id.label_city_state_country, "field 'cityStateCountryLabel'", TextView.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imagesContainer'", LinearLayout.class);
    target.parkingPrice = Utils.findRequiredViewAsType(source, R.id.label_parking_price_per_hour, "field 'parkingPrice'", TextView.class);
    target.parkingStatus = Utils.findRequiredViewAsType(source, R.id.label_parking_status, "field 'parkingStatus'", TextView.class);
    target.parkingDistance = Utils.findRequiredViewAsType(source, R.id.label_parking_distance, "field 'parkingDistance'", TextView.class);
    // The spacer is taken as a plain View, so any view type with that id passes.
    target.buttonSectionSpacer = Utils.findRequiredView(source, R.id.spacer_button_section, "field 'buttonSectionSpacer'");
    target.reserveParkingButton = Utils.findRequiredViewAsType(source, R.id.reserve_parking_button, "field 'reserveParkingButton'", Button.class);
    target.sendToMyVWButton = Utils.findRequiredViewAsType(source, R.id.send_to_my_vw_button, "field 'sendToMyVWButton'", Button.class);
    target.buttonContainerSection = Utils.findRequiredViewAsType(source, R.id.button_container_section, "field 'buttonContainerSection'", ViewGroup.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);

    // Strings are resolved once here from source's resources, in the configuration current at bind
    // time.
    Resources res = source.getResources();
    target.priceGroupTitle = res.getString(R.string.parkopedia_group_title_price);
    target.hoursGroupTitle = res.getString(R.string.parkopedia_group_title_hours);
    target.featuresGroupTitle = res.getString(R.string.parkopedia_group_title_features);
    target.restrictionsGroupTitle = res.getString(R.string.parkopedia_group_title_restrictions);
    target.availabilityGroupTitle = res.getString(R.string.parkopedia_group_title_availability);
    target.contactGroupTitle = res.getString(R.string.parkopedia_group_title_contact);
    target.availabilityTotalSpaces = res.getString(R.string.parkopedia_availability_total_spaces);
    target.availabilityAvailableSpaces = res.getString(R.string.parkopedia_availability_available_spaces);
    target.availabilityIndicator = res.getString(R.string.parkopedia_availability_indicator);
    target.availabilityState = res.getString(R.string.parkopedia_availability_state);
    target.availabilityTrend = res.getString(R.string.parkopedia_availability_trend);
    target.availabilityLastUpdate = res.getString(R.string.parkopedia_availability_last_update);
  }

  @Override
  public void unbind() {
    ParkopediaDetailsView target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleLabel = null;
    target.streetAddressLabel = null;
    target.cityStateCountryLabel = null;
    target.imagesContainer = null;
    target.parkingPrice = null;
    target.parkingStatus = null;
    target.parkingDistance = null;
    target.buttonSectionSpacer = null;
    target.reserveParkingButton = null;
    target.sendToMyVWButton = null;
    target.buttonContainerSection = null;
    target.expandableListView = null;

    // Dropping the target marks these bindings cleared; the string fields are left as they are.
    this.target = null;
  }
}
