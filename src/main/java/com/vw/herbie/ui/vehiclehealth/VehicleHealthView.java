package com.vw.herbie.ui.vehiclehealth;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.vehicles.Dealership;

/**
 * View driven by {@link VehicleHealthPresenter}.
 */
public interface VehicleHealthView extends MvpView {

    void showDestination(BaseDestination destination);

    void showLocation(Location location);

    void showDealership(Dealership dealership);

    void showAddressSearch(String streetAddress);

    void showDialer(String phoneNumber);

    /**
     * Shows or hides the send-to-vehicle action.
     */
    void setSendToVehicleVisible(boolean visible);

    /**
     * Shows or hides the directions action.
     */
    void setDirectionsVisible(boolean visible);

    /**
     * Shows or hides the call action.
     */
    void setCallDealerVisible(boolean visible);

    /**
     * Closes the dealer sheet.
     */
    void closeDialog();

}
