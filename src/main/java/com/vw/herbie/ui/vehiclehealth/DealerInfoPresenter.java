/*
 * Presenter for the dealer dialog, driven by sticky AuthEvents from the vehicle event listener.
 * Events arrive between startLoading and stopLoading. An event with a vehicle session stores that
 * vehicle's dealership and refreshes the view. An event without one closes the dialog. Each button
 * action returns early unless the view is attached, a dealership is loaded and, where relevant,
 * the constructor flag allows the action.
 */
package com.vw.herbie.ui.vehiclehealth;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.models.vehicles.Dealership;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.shared.util.AddressFormatter;
import com.vw.herbie.shared.util.VehicleFeatureAccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presents the vehicle health dealer information to the dialog.
 */
public class DealerInfoPresenter extends AttachLoggingPresenter<VehicleHealthView> implements VehicleHealthPresenter {

    private final VehicleEventListener vehicleManager;

    /**
     * The directions and call flags are fixed when the presenter is built, so capability changes
     * later on are not seen.
     */
    private final boolean directionsEnabled;

    private final boolean callEnabled;

    /**
     * Null until the first AuthEvent with a vehicle session arrives; every action and updateView
     * do nothing while it is null.
     */
    private Dealership dealership;

    /**
     * Constructor.
     *
     * @param vehicleManager     Source of auth events and the current vehicle.
     * @param directionsEnabled  Whether or not the Directions button is enabled.
     * @param callEnabled        Whether or not the Call button is enabled.
     */
    public DealerInfoPresenter(final VehicleEventListener vehicleManager, final boolean directionsEnabled, final boolean callEnabled) {
        this.vehicleManager = vehicleManager;
        this.directionsEnabled = directionsEnabled;
        this.callEnabled = callEnabled;
    }

    //
    // VehicleHealthPresenter
    //

    @Override
    public void startLoading() {
        // The subscriber is sticky, so registering delivers the latest AuthEvent at once and fills
        // the dialog without waiting for a new event.
        vehicleManager.register(this);
    }

    @Override
    public void stopLoading() {
        // Stops event delivery, and the dealership stored so far is kept.
        vehicleManager.unregister(this);
    }

    @Override
    public void sendToVehicle() {
        if (!isViewAttached() || dealership == null) {
            return;
        }

        AnalyticsTracker.trackSendDestinationToVehicleTap();

        // The destination carries the dealer's name, location and address together, so the send
        // screen has both coordinates and address.
        final NewDestination newDestination = new NewDestination(dealership.getName(), dealership.getLocation(), dealership.getAddress());
        if (newDestination != null) {
            getView().showDestination(newDestination);
        }
    }

    @Override
    public void getDirections() {
        // Analytics is recorded only after all three guards pass.
        if (!isViewAttached() || dealership == null || !directionsEnabled) {
            return;
        }

        AnalyticsTracker.trackGetDirectionsTap();

        final Location location = dealership.getLocation();

        // Coordinates are preferred over the address. With no location, the formatted street
        // address is searched instead. If both are null, nothing opens, although the tap was
        // already tracked.
        if (location != null) {
            getView().showLocation(location);

        } else {
            final AddressFormatter addressFormatter = new AddressFormatter(dealership.getAddress());

            final String streetAddressForUrl = addressFormatter.formatStreetAddressForUrl();

            if (streetAddressForUrl != null) {
                getView().showAddressSearch(streetAddressForUrl);
            }
        }
    }

    @Override
    public void callDealer() {
        if (!isViewAttached() || dealership == null || !callEnabled) {
            return;
        }

        // updateView hides the call button when the phone is null, so this path normally receives
        // a number.
        getView().showDialer(dealership.getPhone());

        // The tap is tracked after the dialer opens, whereas the other two actions track before
        // acting.
        AnalyticsTracker.trackCallDealerTap();
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final AuthEvent authEvent) {
        if (authEvent.hasVehicleSession()) {
            dealership = authEvent.getVehicle().getDealership();

            updateView();

        } else {
            // Losing the vehicle session dismisses the dialog.
            getView().closeDialog();
        }
    }

    //
    // Business methods
    //

    private BaseVehicle getCurrentVehicle() {
        // Reads the current vehicle through the listener's latest AuthEvent, which assumes a
        // session is present.
        return vehicleManager.getAuthEvent().getVehicleSession().getBaseVehicle();
    }

    private boolean isRemoteCapable() {
        final VehicleFeatureAccess vehicleFeatureAccess = new VehicleFeatureAccess(getCurrentVehicle());

        // Send-to-vehicle is offered only to vehicles with the navigation feature.
        return vehicleFeatureAccess.hasNavigation();
    }

    private void updateView() {
        if (!isViewAttached() || dealership == null) {
            return;
        }

        getView().showDealership(dealership);

        final Location location = dealership.getLocation();

        final AddressFormatter addressFormatter = new AddressFormatter(dealership.getAddress());

        final String streetAddressForUrl = addressFormatter.formatStreetAddressForUrl();

        // Send and directions each need a location or a URL address. For example, with
        // directionsEnabled true, a null location and a null street address, directions are
        // hidden. Call needs both the flag and a phone number.
        getView().setSendToVehicleVisible(isRemoteCapable() && (location != null  || streetAddressForUrl != null));
        getView().setDirectionsVisible(directionsEnabled && (location != null || streetAddressForUrl != null));
        getView().setCallDealerVisible(callEnabled && dealership.getPhone() != null);
    }
}
