/*
 * Shows one parking space: a header with a title, address lines, distance, price and opening
 * status, and below it an expandable list of grouped detail rows. bindSpace is the entry point: it
 * fills the header through showDetails, records the space id and string references, then rebuilds
 * the group titles and row map through loadGroups and hands them to a new list adapter. Each group
 * builder turns one part of the space into title/value rows, and addGroup leaves out any group
 * whose rows come out empty. Every constructor runs initViews first, so the bound views and
 * strings exist before any other method is called.
 */
package com.vw.herbie.ui.navigation.parkopedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaCost;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaOpeningHour;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaPrice;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaRealTime;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaSpace;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaStringRefs;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaTime;
import com.vw.herbie.shared.data.api.models.Address;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.util.AddressFormatter;
import com.vw.herbie.ui.VehicleNames;
import com.vw.herbie.util.DateFormatUtil;
import com.vw.herbie.util.DensityUtil;
import com.vw.herbie.util.DistanceFormatter;
import com.vw.herbie.util.options.ParkopediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParkopediaDetailsView extends RelativeLayout {
    @BindView(R.id.label_title) protected TextView titleLabel;
    @BindView(R.id.label_street_address) protected TextView streetAddressLabel;
    @BindView(R.id.label_city_state_country) protected TextView cityStateCountryLabel;
    @BindView(R.id.images_container) protected LinearLayout imagesContainer;
    @BindView(R.id.label_parking_price_per_hour) protected TextView parkingPrice;
    @BindView(R.id.label_parking_status) protected TextView parkingStatus;
    @BindView(R.id.label_parking_distance) protected TextView parkingDistance;
    @BindView(R.id.spacer_button_section) protected View buttonSectionSpacer;
    @BindView(R.id.reserve_parking_button) protected Button reserveParkingButton;
    @BindView(R.id.send_to_my_vw_button) protected Button sendToMyVWButton;
    @BindView(R.id.button_container_section) protected ViewGroup buttonContainerSection;
    @BindView(R.id.expandableListView) protected ExpandableListView expandableListView;
    @BindString(R.string.parkopedia_group_title_price) protected String priceGroupTitle;
    @BindString(R.string.parkopedia_group_title_hours) protected String hoursGroupTitle;
    @BindString(R.string.parkopedia_group_title_features) protected String featuresGroupTitle;
    @BindString(R.string.parkopedia_group_title_restrictions) protected String restrictionsGroupTitle;
    @BindString(R.string.parkopedia_group_title_availability) protected String availabilityGroupTitle;
    @BindString(R.string.parkopedia_group_title_contact) protected String contactGroupTitle;
    @BindString(R.string.parkopedia_availability_total_spaces) protected String availabilityTotalSpaces;
    @BindString(R.string.parkopedia_availability_available_spaces) protected String availabilityAvailableSpaces;
    @BindString(R.string.parkopedia_availability_indicator) protected String availabilityIndicator;
    @BindString(R.string.parkopedia_availability_state) protected String availabilityState;
    @BindString(R.string.parkopedia_availability_trend) protected String availabilityTrend;
    @BindString(R.string.parkopedia_availability_last_update) protected String availabilityLastUpdate;

    /**
     * Null until the first bindSpace, which replaces it on every call; collapseAllGroups checks
     * for that null.
     */
    private ParkopediaExpandableListAdapter adapter;
    /**
     * Maps each group title to its non-empty rows; every title in groupTitles has an entry here,
     * which the adapter relies on when it looks rows up by title.
     */
    private Map<String, List<ParkopediaDetailRow>> childrenByGroup;
    /**
     * Group titles in display order; loadGroups swaps in a new list instead of clearing this one,
     * so an adapter built earlier keeps its old data.
     */
    private List<String> groupTitles;
    /**
     * Lookup tables for cash types, features and restrictions; while it is null, every builder
     * except availabilityItems returns no rows.
     */
    private ParkopediaStringRefs stringRefs;
    /**
     * Held by loadGroups while it rebuilds the titles and the map together.
     */
    private final Object lock = new Object();
    /**
     * Id of the most recently bound space, or null before any bindSpace.
     */
    private Integer spaceId;

    /**
     * Each constructor calls initViews right after super, so the bound fields are set as soon as
     * construction returns.
     */
    public ParkopediaDetailsView(Context context) {
        super(context);

        initViews(context);
    }

    public ParkopediaDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public ParkopediaDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Fills the whole view for one space; parkopediaSpace must not be null, since its id and
     * fields are read directly. The view can be bound again for another space, and each bind
     * replaces the groups and the adapter.
     */
    public void bindSpace(final String vehicleDescriptor, final Address destinationAddress, final Location locationData, final Location destinationLatlng,
                          final boolean showButton, final ParkopediaSpace parkopediaSpace, final ParkopediaStringRefs stringRefs) {

        showDetails(locationData, destinationAddress, vehicleDescriptor, destinationLatlng, ParkopediaUtils.getPriceText(parkopediaSpace),
                ParkopediaUtils.getOpeningStatus(parkopediaSpace), showButton);

        // stringRefs must be stored before loadGroups runs: the price, hours, features,
        // restrictions and contact builders read this field and return no rows while it is null.
        spaceId = parkopediaSpace.getId();
        this.stringRefs = stringRefs;
        loadGroups(parkopediaSpace);
        // A new adapter is built each time because loadGroups replaced the list and map objects
        // the previous adapter was holding.
        adapter = new ParkopediaExpandableListAdapter(getContext(), groupTitles, childrenByGroup);
        expandableListView.setAdapter(adapter);
        // While a finger is on the list, the parent is told not to intercept the gesture, so the
        // list can scroll by itself instead of the parent taking over the drag.
        expandableListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                ParkopediaDetailsView.this.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the list still receives the
                // touch and scrolls.
                return false;
            }
        });
    }

    /**
     * Fills the header only and can be called on its own. Null price or status show as unknown,
     * missing coordinates give an unknown distance, and the button container is always shown,
     * anchored below the last visible address line or, without one, below the title.
     */
    public void showDetails(final Location currentLocation, final Address destinationAddress,
                               final String vehicleDescriptor, final Location destinationLatlng,
                               final String price, final String openingStatus,
                               final boolean showButton) {

        titleLabel.setText(VehicleNames.getVehicleDescriptor(getContext(), vehicleDescriptor));

        showDistance(destinationLatlng, currentLocation);
        showStatus(openingStatus);
        showPrice(price);
        // Set once any address line is shown; decides whether the button container hangs under the
        // spacer or under the title.
        boolean needsSpacer = false;

        if (destinationAddress != null) {
            final String address = destinationAddress.getStreetAddress();

            if (address != null) {
                streetAddressLabel.setText(address);
                streetAddressLabel.setVisibility(VISIBLE);
                // addRule replaces an earlier BELOW anchor, so when the city line is also shown
                // the spacer ends up under that line instead.
                setSpacerBelow(R.id.label_street_address);
                needsSpacer = true;
            } else {
                streetAddressLabel.setVisibility(GONE);
            }

            // A null result hides the city line; an address with a street but no city still keeps
            // the spacer under the street line.
            final String cityStateCountry = new AddressFormatter(destinationAddress).formatCityStateCountry();
            if (cityStateCountry != null) {
                cityStateCountryLabel.setText(cityStateCountry);
                cityStateCountryLabel.setVisibility(VISIBLE);
                setSpacerBelow(R.id.label_city_state_country);
                needsSpacer = true;
            } else {
                cityStateCountryLabel.setVisibility(GONE);
            }
        } else {
            streetAddressLabel.setVisibility(GONE);
            cityStateCountryLabel.setVisibility(GONE);
            // Without an address the distance row is hidden too, overriding the VISIBLE that
            // showDistance set above.
            imagesContainer.setVisibility(GONE);
        }

        buttonContainerSection.setVisibility(VISIBLE);

        if (needsSpacer) {
            // Example: street shown and city null puts the spacer under the street label and the
            // container under the spacer; both null leaves needsSpacer false and the container
            // under the title.
            setContainerBelow(R.id.spacer_button_section);
        } else {
            setContainerBelow(R.id.label_title);
        }

        setSendButtonVisible(showButton);
    }

    /**
     * Inflating with attachToRoot true adds the layout as this view's child, which
     * ButterKnife.bind needs before it can find the ids. bringToFront raises this view above its
     * siblings in the parent's drawing order.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fragment_parkopedia_details, this, true);
        ButterKnife.bind(this);
        bringToFront();
        groupTitles = new ArrayList<>();
        childrenByGroup = new HashMap<>();
    }

    /**
     * Location.distanceBetween writes the distance in meters into results[0]; a one-element array
     * asks for the distance only, without bearings. The distance is the same in either direction,
     * so argument order does not change the text.
     */
    private static String formatDistance(final Location fromLatlon, final Location toLatlon) {
        final float[] results = new float[1];
        final float distance;
        android.location.Location.distanceBetween(fromLatlon.getLatitude(), fromLatlon.getLongitude(), toLatlon.getLatitude(), toLatlon.getLongitude(), results);
        distance = results[0];

        return DistanceFormatter.formatDistance(distance);
    }

    /**
     * Anchors the spacer under the given view id; setLayoutParams makes the change apply at the
     * next layout pass.
     */
    private void setSpacerBelow(int sectionThatIsAbove) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonSectionSpacer.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, sectionThatIsAbove);

        buttonSectionSpacer.setLayoutParams(params);
    }

    /**
     * Same as setSpacerBelow for the button container; the BELOW rule stays set across calls until
     * another one replaces it.
     */
    private void setContainerBelow(int sectionThatIsAbove) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) buttonContainerSection.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, sectionThatIsAbove);

        buttonContainerSection.setLayoutParams(params);
    }

    /**
     * A real distance is computed only when both points are present; otherwise the label shows a
     * fixed unknown text. The container is made visible either way, though showDetails may hide it
     * again.
     */
    private void showDistance(final Location destinationLatlon, final Location currentLocation) {
        if (destinationLatlon != null && currentLocation != null) {
            imagesContainer.setVisibility(VISIBLE); // Just make sure it's visible
            parkingDistance.setText(formatDistance(destinationLatlon, currentLocation));
        } else {
            imagesContainer.setVisibility(VISIBLE);
            parkingDistance.setText("unknown");
        }
    }

    /**
     * A null price shows the fixed text unknown rather than leaving the label empty.
     */
    private void showPrice(final String price) {
        if (price == null) {
            parkingPrice.setText("unknown");
        } else {
            parkingPrice.setText(price);
        }
    }

    private void showStatus(final String status) {
        if (status == null) {
            parkingStatus.setText("unknown");
        } else {
            parkingStatus.setText(status);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden send button gives up its layout space.
     */
    private void setSendButtonVisible(final boolean visible) {
        if (visible) {
            sendToMyVWButton.setVisibility(VISIBLE);
        } else {
            sendToMyVWButton.setVisibility(GONE);
        }
    }

    /**
     * The buttons exist from construction, so listeners can be set before or after bindSpace.
     */
    public void setOnReserveButtonClickListener(OnClickListener listener) {
        reserveParkingButton.setOnClickListener(listener);
    }

    public void setOnSendToMyVWButtonClickListener(OnClickListener listener) {
        sendToMyVWButton.setOnClickListener(listener);
    }

    /**
     * A fixed 235 dp converted to pixels for this context's display; the int cast drops any
     * fraction.
     */
    public int getPeekViewHeight() {
        return (int) DensityUtil.dpToPixels(235.0F, getContext());
    }

    public Integer getSpaceId() {
        return spaceId;
    }

    /**
     * Does nothing before the first bindSpace; afterwards it collapses each group index from 0 to
     * getGroupCount() - 1.
     */
    public void collapseAllGroups() {
        if (adapter != null) {
            for (int groupPosition = 0; groupPosition < adapter.getGroupCount(); groupPosition++) {
                expandableListView.collapseGroup(groupPosition);
            }
        }
    }

    /**
     * Call order sets display order: price, hours, features, restrictions, availability, contact.
     * Fresh collections are created rather than cleared, so any adapter built earlier keeps its
     * own data.
     */
    private void loadGroups(ParkopediaSpace parkopediaSpace) {
        synchronized (lock) {
            groupTitles = new ArrayList<>();
            childrenByGroup = new HashMap<>();

            addGroup(priceGroupTitle, priceItems(parkopediaSpace));
            addGroup(hoursGroupTitle, hoursItems(parkopediaSpace));
            addGroup(featuresGroupTitle, featureItems(parkopediaSpace));
            addGroup(restrictionsGroupTitle, restrictionItems(parkopediaSpace));
            addGroup(availabilityGroupTitle, availabilityItems(parkopediaSpace));
            addGroup(contactGroupTitle, contactItems(parkopediaSpace));
        }
    }

    /**
     * A group is added only if its rows are non-empty and its title is not already present; a
     * second group with the same title is dropped and the first is kept. The title and its map key
     * are the same string, which keeps the adapter's lookups consistent.
     */
    private void addGroup(final String key, final List<ParkopediaDetailRow> rows) {
        if (!groupTitles.contains(key) && !rows.isEmpty()) {
            groupTitles.add(key);
            childrenByGroup.put(groupTitles.get(groupTitles.size() - 1), rows);
        }
    }

    /**
     * One row with the phone number as title and no value; empty when there is no phone or
     * stringRefs is null.
     */
    private List<ParkopediaDetailRow> contactItems(ParkopediaSpace parkopediaSpace) {
        List<ParkopediaDetailRow> items = new ArrayList<>();

        if (stringRefs != null) {
            if (parkopediaSpace.getPhone() != null) {
                items.add(new ParkopediaDetailRow(parkopediaSpace.getPhone(), null));
            }
        }

        return items;
    }

    /**
     * Rows in order: an optional payment-type line, then for each price its time windows followed
     * by its costs. Time rows carry no value; cost rows pair a duration text with a price text.
     */
    private List<ParkopediaDetailRow> priceItems(ParkopediaSpace parkopediaSpace) {
        List<ParkopediaDetailRow> items = new ArrayList<>();

        if (stringRefs != null) {
            // A cash type above 0 adds one line of payment-type names joined with a slash, e.g. a
            // list of Cash and Card gives Cash/Card.
            if (parkopediaSpace.getCashType() > 0) {
                items.add(new ParkopediaDetailRow(TextUtils.join("/", parkopediaSpace.getCashTypeList(stringRefs.getCashType())), null));
            }

            List<ParkopediaPrice> prices = parkopediaSpace.getPriceSchema().getPrices();
            if (prices != null) {
                for (ParkopediaPrice price : prices) {

                    if (price.getTimes() != null && !price.getTimes().isEmpty()) {
                        for (ParkopediaTime times : price.getTimes()) {
                            // The day field is a string parsed as an int for describeDays; text
                            // that is not a whole number makes parseInt throw
                            // NumberFormatException.
                            String dayName = TextUtils.join(", ", ParkopediaUtils.describeDays(Integer.parseInt((times.getDay()))));
                            // If describeDays returns Mon and Tue, the title is "Mon, Tue - "
                            // followed by the text from formatTimeRange.
                            items.add(new ParkopediaDetailRow(dayName + " - " + ParkopediaUtils.formatTimeRange(times.getFrom(), times.getTo()), null));
                        }
                    }

                    if (price.getCosts() != null && !price.getCosts().isEmpty()) {
                        for (ParkopediaCost cost : price.getCosts()) {
                            items.add(new ParkopediaDetailRow(cost.getDurText(), cost.getText()));
                        }
                    }
                }
            }
        }

        return items;
    }

    /**
     * One row per opening-hours entry: the days joined with a comma and space as title, the
     * formatted time range as value.
     */
    private List<ParkopediaDetailRow> hoursItems(ParkopediaSpace parkopediaSpace) {
        List<ParkopediaDetailRow> items = new ArrayList<>();

        if (stringRefs != null) {
            for (ParkopediaOpeningHour openinghour : parkopediaSpace.getOpeninghours()) {
                items.add(new ParkopediaDetailRow(TextUtils.join(", ", ParkopediaUtils.describeDays(openinghour.getDays())),
                        ParkopediaUtils.formatTimeRange(openinghour.getFrom(), openinghour.getTo())));
            }
        }

        return items;
    }

    /**
     * Feature names come from the space, resolved against the feature table in stringRefs; each
     * becomes a title-only row.
     */
    private List<ParkopediaDetailRow> featureItems(ParkopediaSpace parkopediaSpace) {
        List<ParkopediaDetailRow> items = new ArrayList<>();

        if (stringRefs != null) {
            for (String feature : parkopediaSpace.getFeaturesList(stringRefs.getFeatures())) {
                items.add(new ParkopediaDetailRow(feature, null));
            }
        }

        return items;
    }

    /**
     * Same shape as featureItems, using the restrictions table instead.
     */
    private List<ParkopediaDetailRow> restrictionItems(ParkopediaSpace parkopediaSpace) {
        List<ParkopediaDetailRow> items = new ArrayList<>();

        if (stringRefs != null) {
            for (String restriction : parkopediaSpace.getRestrictionsList(stringRefs.getRestrictions())) {
                items.add(new ParkopediaDetailRow(restriction, null));
            }
        }

        return items;
    }

    /**
     * Unlike the other builders this one ignores stringRefs, so availability can appear without
     * them. With real-time data it always adds total spaces, indicator and trend, and adds
     * available spaces, state and last update only when those fields are set.
     */
    private List<ParkopediaDetailRow> availabilityItems(ParkopediaSpace parkopediaSpace) {
        List<ParkopediaDetailRow> items = new ArrayList<>();

        ParkopediaRealTime realTime = parkopediaSpace.getRealTime();
        if (realTime != null) {
            items.add(new ParkopediaDetailRow(availabilityTotalSpaces, realTime.getTotal().toString()));
            if (realTime.getAvailability() != null) {
                items.add(new ParkopediaDetailRow(availabilityAvailableSpaces, realTime.getAvailability().toString()));
            }
            items.add(new ParkopediaDetailRow(availabilityIndicator, realTime.getIndicator()));
            if (realTime.getState() != null) {
                items.add(new ParkopediaDetailRow(availabilityState, realTime.getStateToString()));
            }
            items.add(new ParkopediaDetailRow(availabilityTrend, realTime.getTrendToString()));
            if (realTime.getProbetimeutc() != null) {
                // The probe time is parsed as an ISO-8601 date-time with an offset; text in
                // another format makes OffsetDateTime.parse throw DateTimeParseException.
                String timeInterval = DateFormatUtil.formatSentDate(org.threeten.bp.OffsetDateTime.parse(realTime.getProbetimeutc()));
                items.add(new ParkopediaDetailRow(availabilityLastUpdate, timeInterval));
            }
        }

        return items;
    }
}
