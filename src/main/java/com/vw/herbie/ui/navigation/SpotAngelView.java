/*
 * Shows a vehicle location with a title from the vehicle descriptor, street and city rows, a
 * distance, a parking time, a last-updated timestamp and two action buttons whose listeners are
 * set from outside. Constructors inflate the layout into this view and bind the fields, so
 * showLocation must come after construction. showLocation fills the text, then re-anchors the
 * button section, its spacer, the timestamp row and an images container by editing RelativeLayout
 * rules, depending on which address rows exist. A missing distance or parking time is shown as the
 * literal word unknown rather than hiding its row.
 */
package com.vw.herbie.ui.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.util.AddressFormatter;
import com.vw.herbie.ui.VehicleNames;
import com.vw.herbie.util.DateFormatUtil;
import com.vw.herbie.util.DistanceFormatter;

public final class SpotAngelView extends RelativeLayout
{
    @BindView(R.id.label_title)
    protected TextView titleLabel;

    @BindView(R.id.label_street_address)
    protected TextView streetAddressLabel;

    @BindView(R.id.label_city_state_country)
    protected TextView cityStateCountryLabel;

    /**
     * Placed below the address rows through its spacer, or below the title when no row is shown;
     * the timestamp spacer is anchored under it.
     */
    @BindView(R.id.button_container_section)
    protected ViewGroup buttonContainerSection;

    @BindView(R.id.label_distance)
    protected TextView distanceLabel;

    /**
     * Made visible by updateDistance and hidden when there is no address; its bottom edge is
     * aligned with the lowest visible address row.
     */
    @BindView(R.id.images_container)
    protected LinearLayout imagesContainer;

    @BindView(R.id.label_parking_time)
    protected TextView parkingTimeLabel;

    @BindView(R.id.cancel_spot_angel_button)
    protected Button cancelSpotAngelButton;

    @BindView(R.id.spacer_button_section)
    protected View buttonSectionSpacer;

    /**
     * Sits below the button section; the timestamp label is anchored under it.
     */
    @BindView(R.id.spacer_vehicle_data_last_updated)
    protected View vehicleDataLastUpdatedSpace;

    @BindView(R.id.label_vehicle_data_last_updated)
    protected TextView vehicleDataLastUpdatedLabel;

    @BindView(R.id.walking_direction_button)
    protected Button walkingDirectionButton;

    @BindString(R.string.label_vehicle_details_timestamp_prefix)
    protected String vehicleDetailsTimestampPrefix;


    public SpotAngelView(Context context)
    {
        super(context);
        initView(context);
    }

    public SpotAngelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public SpotAngelView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(final Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_spot_angel_details, this, true);
        ButterKnife.bind(this);
    }

    /**
     * distanceBetween writes the distance in meters to index 0 of the array, which is then
     * formatted; both locations must be non-null.
     */
    private static String computeDistance(Location existingLocation, Location newLocation)
    {
        float[] distanceResults = new float[1];
        android.location.Location.distanceBetween(
                existingLocation.getLatitude(), existingLocation.getLongitude(),
                newLocation.getLatitude(), newLocation.getLongitude(),
                distanceResults);
        return DistanceFormatter.formatDistance(distanceResults[0]);
    }

    /**
     * Listeners stay attached across showLocation calls, which only enable or disable the two
     * buttons.
     */
    public void setOnCancelButtonClickListener(OnClickListener listener)
    {
        cancelSpotAngelButton.setOnClickListener(listener);
    }

    public void setOnWalkingDirectionButtonClickListener(OnClickListener listener)
    {
        walkingDirectionButton.setOnClickListener(listener);
    }

    /**
     * Example: an address with both rows anchors the spacer and images container to the city row
     * and puts the button section under the spacer; a null address hides the images container and
     * puts the button section directly under the title. The timestamp always follows the button
     * section through its spacer, and actionEnabled toggles both buttons together.
     */
    public void showLocation(Location currentLocation, org.threeten.bp.OffsetDateTime timestampLocal,
                             Address address, String customName, Location destinationLocation,
                             String timeout, boolean actionEnabled)
    {
        titleLabel.setText(VehicleNames.getVehicleDescriptor(getContext(), customName));
        // Runs before the address branch, so the GONE set for a null address overrides the VISIBLE
        // set here.
        updateDistance(destinationLocation, currentLocation);
        setParkingTime(timeout);

        boolean somethingIsDisplayed = false;
        if (address != null)
        {
            final String streetAddress = address.getStreetAddress();
            if (streetAddress != null)
            {
                streetAddressLabel.setText(streetAddress);
                streetAddressLabel.setVisibility(VISIBLE);
                positionButtonSectionSpacerBelow(R.id.label_street_address);
                // If the city row is also present, it is handled next and takes over both anchors.
                alignImagesContainerBottom(R.id.label_street_address);
                somethingIsDisplayed = true;
            } else
            {
                streetAddressLabel.setVisibility(GONE);
            }

            final String cityStateCountry = (new AddressFormatter(address)).formatCityStateCountry();
            if (cityStateCountry != null)
            {
                cityStateCountryLabel.setText(cityStateCountry);
                cityStateCountryLabel.setVisibility(VISIBLE);
                // Handled after the street row, so with both rows present the spacer and container
                // end up anchored here.
                positionButtonSectionSpacerBelow(R.id.label_city_state_country);
                alignImagesContainerBottom(R.id.label_city_state_country);
                somethingIsDisplayed = true;
            } else
            {
                cityStateCountryLabel.setVisibility(GONE);
            }
        } else
        {
            streetAddressLabel.setVisibility(GONE);
            cityStateCountryLabel.setVisibility(GONE);
            imagesContainer.setVisibility(GONE);
        }

        buttonContainerSection.setVisibility(VISIBLE);
        // With no address row the spacer is skipped and the button section sits directly below the
        // title.
        positionButtonContainerBelow(somethingIsDisplayed ? R.id.spacer_button_section : R.id.label_title);
        positionVehicleSpaceBelow(R.id.button_container_section);
        vehicleDataLastUpdatedSpace.setVisibility(VISIBLE);

        vehicleDataLastUpdatedLabel.setText(formatTimestamp(timestampLocal));
        vehicleDataLastUpdatedLabel.setVisibility(VISIBLE);
        positionVehicleLabelBelow(R.id.spacer_vehicle_data_last_updated);
        if (!somethingIsDisplayed)
        {
            alignImagesContainerBottom(R.id.label_distance);
        }

        // Both buttons share one enabled state; disabled buttons keep their listeners.
        if(actionEnabled)
        {
            walkingDirectionButton.setEnabled(true);
            cancelSpotAngelButton.setEnabled(true);
        }
        else
        {
            walkingDirectionButton.setEnabled(false);
            cancelSpotAngelButton.setEnabled(false);
        }

    }

    /**
     * Each helper fetches a child's RelativeLayout params, replaces one rule's anchor (addRule
     * overwrites an earlier anchor for the same rule) and sets the params back so the layout
     * updates.
     */
    private void positionButtonSectionSpacerBelow(final int relativeToId)
    {
        RelativeLayout.LayoutParams buttonSectionSpacerLayoutParams = (RelativeLayout.LayoutParams) buttonSectionSpacer.getLayoutParams();
        buttonSectionSpacerLayoutParams.addRule(RelativeLayout.BELOW, relativeToId);
        buttonSectionSpacer.setLayoutParams(buttonSectionSpacerLayoutParams);
    }

    private void positionButtonContainerBelow(final int relativeToId)
    {
        RelativeLayout.LayoutParams buttonContainerLayoutParams = (RelativeLayout.LayoutParams) buttonContainerSection.getLayoutParams();
        buttonContainerLayoutParams.addRule(RelativeLayout.BELOW, relativeToId);
        buttonContainerSection.setLayoutParams(buttonContainerLayoutParams);
    }

    private void positionVehicleLabelBelow(final int relativeToId)
    {
        RelativeLayout.LayoutParams vehicleDataLayoutParams = (LayoutParams) vehicleDataLastUpdatedLabel.getLayoutParams();
        vehicleDataLayoutParams.addRule(RelativeLayout.BELOW, relativeToId);
        vehicleDataLastUpdatedLabel.setLayoutParams(vehicleDataLayoutParams);
    }

    private void positionVehicleSpaceBelow(final int relativeToId)
    {
        RelativeLayout.LayoutParams vehicleDataLayoutParams = (LayoutParams) vehicleDataLastUpdatedSpace.getLayoutParams();
        vehicleDataLayoutParams.addRule(RelativeLayout.BELOW, relativeToId);
        vehicleDataLastUpdatedSpace.setLayoutParams(vehicleDataLayoutParams);
    }

    /**
     * ALIGN_BOTTOM lines the container's bottom edge up with the bottom of the given view.
     */
    private void alignImagesContainerBottom(final int alignWithId)
    {
        LayoutParams imagesContainerLayoutParams = (LayoutParams) imagesContainer.getLayoutParams();
        imagesContainerLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, alignWithId);
        imagesContainer.setLayoutParams(imagesContainerLayoutParams);
    }

    /**
     * Both branches make the container visible; only the text differs, falling back to the literal
     * unknown when either location is null.
     */
    private void updateDistance(Location currentLocation, Location originalLocation)
    {
        if (currentLocation != null && originalLocation != null)
        {
            imagesContainer.setVisibility(VISIBLE);
            distanceLabel.setText(computeDistance(currentLocation, originalLocation));
        } else
        {
            imagesContainer.setVisibility(VISIBLE);
            distanceLabel.setText("unknown");
        }
    }

    /**
     * A null timeout shows unknown; any other string, empty included, is shown as given.
     */
    private void setParkingTime(String timeout)
    {
        if (timeout == null)
        {

            parkingTimeLabel.setText("unknown");
        } else
        {
            parkingTimeLabel.setText(timeout);
        }
    }

    /**
     * Joins the bound prefix and the formatted date with nothing in between.
     */
    private String formatTimestamp(org.threeten.bp.OffsetDateTime timestampLocal)
    {
        return vehicleDetailsTimestampPrefix + DateFormatUtil.formatSentDate(timestampLocal);
    }
}
