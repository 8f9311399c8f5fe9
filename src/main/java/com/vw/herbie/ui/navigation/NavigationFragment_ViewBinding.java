/*
 * Wires a NavigationFragment to its inflated layout: it assigns thirteen view fields, loads seven
 * strings and routes taps on seven buttons to the fragment's matching handler methods. Each tapped
 * view is also kept in a private field here, because unbind must detach those click listeners
 * after the fragment's own fields are cleared. Clicks go through debouncing listeners, so repeated
 * taps that arrive too close together do not all reach the handlers. Binding needs the layout to
 * exist already, and unbind may be called only once.
 */
package com.vw.herbie.ui.navigation;

import android.content.res.Resources;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.navigation.parkopedia.ParkopediaDetailsView;
import com.vw.herbie.ui.views.imageviews.CustomImageView;

public final class NavigationFragment_ViewBinding implements Unbinder {
    /**
     * A null value here marks the bindings as already released.
     */
    private NavigationFragment target;

    /**
     * Views carrying click listeners, kept apart from the fragment's typed fields so unbind can
     * still detach the listeners after those fields are nulled.
     */
    private View vehicleLocationButtonView;
    private View userLocationButtonView;
    private View vehicleAndUserLocationButtonView;
    private View mapTypeButtonView;
    private View parkopediaButtonView;
    private View searchButtonView;
    private View recentDestinationsButtonView;

    /**
     * target is final because each anonymous listener captures it and calls its handler on a tap.
     */
    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        this.target = target;

        // Find required view by id
        target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.positioningControlsContainer = Utils.findRequiredView(source, R.id.container_positioning_controls, "field 'positioningControlsContainer'");

        // The description names both the field and the handler so a missing id reports which
        // binding failed; castView then checks the view is a CustomImageView before it is
        // assigned.
        View vehicleLocationView = Utils.findRequiredView(source, R.id.button_vehicle_location, "field 'vehicleLocationButton' and method 'onVehicleLocationButtonTapped'");
        target.vehicleLocationButton = Utils.castView(vehicleLocationView, R.id.button_vehicle_location, "field 'vehicleLocationButton'", CustomImageView.class);
        vehicleLocationButtonView = vehicleLocationView;
        // doClick runs only for clicks the debouncing base class lets through, and then calls the
        // fragment's handler.
        vehicleLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVehicleLocationButtonTapped();
            }
        });

        View userLocationView = Utils.findRequiredView(source, R.id.button_user_location, "field 'userLocationButton' and method 'onUserLocationButtonTapped'");
        target.userLocationButton = Utils.castView(userLocationView, R.id.button_user_location, "field 'userLocationButton'", CustomImageView.class);
        userLocationButtonView = userLocationView;
        userLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserLocationButtonTapped();
            }
        });

        View vehicleAndUserLocationView = Utils.findRequiredView(source, R.id.button_vehicle_and_user_location, "field 'vehicleAndUserLocationButton' and method 'onVehicleAndUserLocationButtonTapped'");
        target.vehicleAndUserLocationButton = Utils.castView(vehicleAndUserLocationView, R.id.button_vehicle_and_user_location, "field 'vehicleAndUserLocationButton'", CustomImageView.class);
        vehicleAndUserLocationButtonView = vehicleAndUserLocationView;
        vehicleAndUserLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVehicleAndUserLocationButtonTapped();
            }
        });

        View mapTypeView = Utils.findRequiredView(source, R.id.button_map_type, "field 'mapTypeButton' and method 'onMapTypeButtonTapped'");
        target.mapTypeButton = Utils.castView(mapTypeView, R.id.button_map_type, "field 'mapTypeButton'", CustomImageView.class);
        mapTypeButtonView = mapTypeView;
        mapTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMapTypeButtonTapped();
            }
        });

        View parkopediaView = Utils.findRequiredView(source, R.id.button_parkopedia, "field 'parkopediaButton' and method 'onParkopediaButtonTapped'");
        target.parkopediaButton = Utils.castView(parkopediaView, R.id.button_parkopedia, "field 'parkopediaButton'", CustomImageView.class);
        parkopediaButtonView = parkopediaView;
        parkopediaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onParkopediaButtonTapped();
            }
        });

        // The search button needs no cast, so the found view goes into both the fragment field and
        // the local field in one chained assignment.
        searchButtonView = target.searchButton = Utils.findRequiredView(source, R.id.button_search, "field 'searchButton' and method 'onSearchButtonTapped'");
        searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchButtonTapped();
            }
        });

        View recentDestinationsView = Utils.findRequiredView(source, R.id.button_recent_destinations, "field 'recentDestinationsButton' and method 'onRecentDestinationsButtonTapped'");
        // This button is cast to FloatingActionButton rather than CustomImageView; a view of
        // another type under this id makes binding fail.
        target.recentDestinationsButton = Utils.castView(recentDestinationsView, R.id.button_recent_destinations, "field 'recentDestinationsButton'", FloatingActionButton.class);
        recentDestinationsButtonView = recentDestinationsView;
        recentDestinationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecentDestinationsButtonTapped();
            }
        });

        // The three detail views are only looked up and get no listeners here; LocationDetailsView
        // binds its own children in its constructor.
        target.locationDetailsView = Utils.findRequiredViewAsType(source, R.id.view_location_details, "field 'locationDetailsView'", LocationDetailsView.class);
        target.parkopediaDetailsView = Utils.findRequiredViewAsType(source, R.id.view_parkopedia_details, "field 'parkopediaDetailsView'", ParkopediaDetailsView.class);
        target.spotAngelDetailsView = Utils.findRequiredViewAsType(source, R.id.view_spot_angel_details, "field 'spotAngelDetailsView'", SpotAngelView.class);

        // Load required resources
        Resources res = source.getResources();
        target.addressNotFoundString = res.getString(R.string.toast_search_destination_address_not_found);
        target.parkingNotFoundString = res.getString(R.string.toast_parkopedia_space_not_found);
        target.parkopediaMarkerNoPriceText = res.getString(R.string.parkopedia_marker_pin_no_price_label);
        target.dialogTitleMapType = res.getString(R.string.dialog_title_map_type);
        target.mapTypeNormal = res.getString(R.string.map_type_normal);
        target.mapTypeSatellite = res.getString(R.string.map_type_satellite);
        target.mapTypeHybrid = res.getString(R.string.map_type_hybrid);
    }

    @Override
    public void unbind() {
        NavigationFragment target = this.target;
        // A repeated unbind throws here, since the first call nulls the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressIndicator = null;
        target.mapView = null;
        target.positioningControlsContainer = null;
        target.vehicleLocationButton = null;
        target.userLocationButton = null;
        target.vehicleAndUserLocationButton = null;
        target.mapTypeButton = null;
        target.parkopediaButton = null;
        target.searchButton = null;
        target.recentDestinationsButton = null;
        target.locationDetailsView = null;
        target.parkopediaDetailsView = null;
        target.spotAngelDetailsView = null;

        // Removing the listeners drops the anonymous objects that capture the fragment, so these
        // views no longer keep it reachable after unbind.
        vehicleLocationButtonView.setOnClickListener(null);
        vehicleLocationButtonView = null;
        userLocationButtonView.setOnClickListener(null);
        userLocationButtonView = null;
        vehicleAndUserLocationButtonView.setOnClickListener(null);
        vehicleAndUserLocationButtonView = null;
        mapTypeButtonView.setOnClickListener(null);
        mapTypeButtonView = null;
        parkopediaButtonView.setOnClickListener(null);
        parkopediaButtonView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        recentDestinationsButtonView.setOnClickListener(null);
        recentDestinationsButtonView = null;
    }
}
