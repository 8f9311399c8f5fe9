/*
 * Fills a RelativeLayout with a title, street and city rows, a distance label, a last-updated
 * timestamp and one image button, for either a location titled from a vehicle descriptor
 * (showLocation) or a named shared address (showSharedAddress). Each constructor inflates the
 * layout into this view and binds the fields, so the child views exist before any show call. Both
 * show methods rewrite text and visibility, then re-anchor siblings by editing their
 * RelativeLayout rules, because which rows are present decides what the timestamp and distance
 * label sit under or beside. The button's click listener is set once from outside and survives
 * later show calls, which only swap its icon or hide it.
 */
package com.vw.herbie.ui.navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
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

/**
 * Instances must be built through one of the three constructors so that initView runs; the bound
 * fields stay null until then.
 */
public final class LocationDetailsView extends RelativeLayout {

    @BindView(R.id.label_title)
    protected TextView titleLabel;

    @BindView(R.id.label_street_address)
    protected TextView streetAddressLabel;

    @BindView(R.id.label_distance)
    protected TextView distanceLabel;

    @BindView(R.id.label_city_state_country)
    protected TextView cityStateCountryLabel;

    @BindView(R.id.label_vehicle_data_last_updated)
    protected TextView vehicleDataLastUpdatedLabel;

    /**
     * Placed under the lowest visible address row; the timestamp label is then anchored under this
     * spacer, so the spacer's BELOW rule decides where the timestamp lands.
     */
    @BindView(R.id.spacer_vehicle_data_last_updated)
    protected View vehicleDataLastUpdatedSpacer;

    @BindView(R.id.button_action)
    protected ImageButton actionButton;

    /**
     * Icons swapped into the single action button; which one appears depends on the show method
     * and its flags.
     */
    @BindDrawable(R.drawable.ic_directions)
    protected Drawable directionsIcon;

    @BindDrawable(R.drawable.ic_send_to_vw)
    protected Drawable sendToVwIcon;

    /**
     * Prepended as-is to the formatted date in formatTimestamp.
     */
    @BindString(R.string.label_vehicle_details_timestamp_prefix)
    protected String vehicleDetailsTimestampPrefix;


    /**
     * distanceBetween writes the distance in meters into slot 0 of the one-element array, and that
     * float is handed to DistanceFormatter. Both locations must be non-null, which updateDistance
     * checks before calling.
     */
    private static String computeDistance(Location newLocation, Location originalLocation) {
        float[] distanceResults = new float[1];
        android.location.Location.distanceBetween(
                newLocation.getLatitude(), newLocation.getLongitude(),
                originalLocation.getLatitude(), originalLocation.getLongitude(),
                distanceResults);
        return DistanceFormatter.formatDistance(distanceResults[0]);
    }

    public LocationDetailsView(Context context) {
        super(context);
        initView(context);
    }

    public LocationDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LocationDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only the listener is attached here; the show methods later set the icon and visibility, so
     * the same listener gets every tap whichever icon is shown.
     */
    public void setOnActionButtonClickListener(OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    /**
     * Distance is shown only when both locations are non-null, but a null address hides it again
     * afterwards. Each present address row moves the spacer below itself. Example: street present,
     * city null gives spacer below the street row and timestamp below the spacer; both null gives
     * no spacer and the timestamp directly below the title. The button shows the directions icon
     * only when isAPIUnitBased is true.
     */
    public void showLocation(Location currentLocation, org.threeten.bp.OffsetDateTime timestampLocal,
                             Address address, String customName, Location destinationLocation,
                             boolean isAPIUnitBased) {
        titleLabel.setText(VehicleNames.getVehicleDescriptor(getContext(), customName));
        updateDistance(destinationLocation, currentLocation);

        // Records whether any address row is visible; it decides whether the timestamp hangs under
        // the spacer or straight under the title.
        boolean somethingIsDisplayed = false;
        if (address != null) {
            final String streetAddress = address.getStreetAddress();
            if (streetAddress != null) {
                streetAddressLabel.setText(streetAddress);
                streetAddressLabel.setVisibility(VISIBLE);
                // addRule replaces any earlier BELOW anchor, so the spacer ends up under the last
                // row handled here.
                positionVehicleSpacerBelow(R.id.label_street_address);
                somethingIsDisplayed = true;
            } else {
                streetAddressLabel.setVisibility(GONE);
            }

            final String cityStateCountry = (new AddressFormatter(address)).formatCityStateCountry();
            if (cityStateCountry != null) {
                cityStateCountryLabel.setText(cityStateCountry);
                cityStateCountryLabel.setVisibility(VISIBLE);
                // The city row is handled after the street row, so when both exist the spacer ends
                // up below the city row.
                positionVehicleSpacerBelow(R.id.label_city_state_country);
                somethingIsDisplayed = true;
            } else {
                cityStateCountryLabel.setVisibility(GONE);
            }
        } else {
            streetAddressLabel.setVisibility(GONE);
            cityStateCountryLabel.setVisibility(GONE);
            // Runs after updateDistance, so with no address the distance label is hidden even when
            // both locations were known.
            distanceLabel.setVisibility(GONE);
        }

        vehicleDataLastUpdatedLabel.setText(formatTimestamp(timestampLocal));
        vehicleDataLastUpdatedLabel.setVisibility(VISIBLE);
        positionVehicleLabelBelow(somethingIsDisplayed ? R.id.spacer_vehicle_data_last_updated : R.id.label_title);
        vehicleDataLastUpdatedSpacer.setVisibility(somethingIsDisplayed ? VISIBLE : GONE);
        if (!somethingIsDisplayed) {
            alignDistanceLabel(R.id.label_distance);
        }

        // When the flag is false the button disappears but keeps its listener.
        if (isAPIUnitBased) {
            actionButton.setImageDrawable(directionsIcon);
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    /**
     * Shows a named destination with no timestamp. The distance label is baseline-aligned with the
     * first visible address row, street before city, and stays hidden when no row is shown even if
     * both locations are known. The button prefers the non-directions icon when addressSent is
     * true, falls back to directions when isAPIUnitBased is true, and is hidden otherwise;
     * example: addressSent true and isAPIUnitBased true shows the non-directions icon.
     */
    public void showSharedAddress(String destinationName, Address destinationAddress,
                                  Location currentLocation, Location destinationLocation,
                                  boolean addressSent, boolean isAPIUnitBased) {
        titleLabel.setText(destinationName);
        updateDistance(currentLocation, destinationLocation);

        boolean distanceSectionVisible = false;
        if (destinationAddress != null) {
            final String streetAddress = destinationAddress.getStreetAddress();
            if (streetAddress != null) {
                streetAddressLabel.setText(streetAddress);
                streetAddressLabel.setVisibility(VISIBLE);
                alignDistanceLabel(R.id.label_street_address);
                distanceSectionVisible = true;
            } else {
                streetAddressLabel.setVisibility(GONE);
            }

            final String cityStateCountry = (new AddressFormatter(destinationAddress)).formatCityStateCountry();
            if (cityStateCountry != null) {
                cityStateCountryLabel.setText(cityStateCountry);
                cityStateCountryLabel.setVisibility(VISIBLE);
                // Only the first visible row anchors the distance label; the street row, checked
                // first, takes precedence.
                if (!distanceSectionVisible) {
                    alignDistanceLabel(R.id.label_city_state_country);
                    distanceSectionVisible = true;
                }
            } else {
                cityStateCountryLabel.setVisibility(GONE);
            }
        } else {
            streetAddressLabel.setVisibility(GONE);
            cityStateCountryLabel.setVisibility(GONE);
        }

        // Clears the timestamp and spacer that an earlier showLocation call may have made visible.
        vehicleDataLastUpdatedLabel.setVisibility(GONE);
        vehicleDataLastUpdatedSpacer.setVisibility(GONE);

        // Overrides the visibility updateDistance set: a computed distance with no address row
        // stays hidden.
        distanceLabel.setVisibility(distanceSectionVisible ? VISIBLE : GONE);

        if (addressSent) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setImageDrawable(sendToVwIcon);
        } else if (isAPIUnitBased) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setImageDrawable(directionsIcon);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    /**
     * attachToRoot is true, so the layout's children become children of this view; bind must come
     * after inflate because the lookups need those children to exist.
     */
    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_location_details, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Shows a freshly formatted distance only when both points are known; otherwise the label is
     * hidden and its old text is left in place.
     */
    private void updateDistance(Location currentLocation, Location originalLocation) {
        if (currentLocation != null && originalLocation != null) {
            distanceLabel.setVisibility(VISIBLE);
            distanceLabel.setText(computeDistance(currentLocation, originalLocation));
        } else {
            distanceLabel.setVisibility(GONE);
        }
    }

    /**
     * Each positioning helper fetches a child's RelativeLayout params, changes one rule and sets
     * the params back so the layout is redone with the new anchor.
     */
    private void positionVehicleSpacerBelow(final int relativeToId) {
        LayoutParams spacerLayoutParams = (LayoutParams) vehicleDataLastUpdatedSpacer.getLayoutParams();
        spacerLayoutParams.addRule(RelativeLayout.BELOW, relativeToId);
        vehicleDataLastUpdatedSpacer.setLayoutParams(spacerLayoutParams);
    }

    private void positionVehicleLabelBelow(final int relativeToId) {
        LayoutParams vehicleDataLayoutParams = (LayoutParams) vehicleDataLastUpdatedLabel.getLayoutParams();
        vehicleDataLayoutParams.addRule(RelativeLayout.BELOW, relativeToId);
        vehicleDataLastUpdatedLabel.setLayoutParams(vehicleDataLayoutParams);
    }

    /**
     * ALIGN_BASELINE lines the distance text up with the text baseline of the given view.
     */
    private void alignDistanceLabel(final int relativeToId) {
        LayoutParams distanceLabelLayoutParams = (LayoutParams) distanceLabel.getLayoutParams();
        distanceLabelLayoutParams.addRule(RelativeLayout.ALIGN_BASELINE, relativeToId);
        distanceLabel.setLayoutParams(distanceLabelLayoutParams);
    }

    /**
     * The prefix and the formatted date are joined with no separator added here.
     */
    private String formatTimestamp(org.threeten.bp.OffsetDateTime timestampLocal) {
        return vehicleDetailsTimestampPrefix + DateFormatUtil.formatSentDate(timestampLocal);
    }
}
