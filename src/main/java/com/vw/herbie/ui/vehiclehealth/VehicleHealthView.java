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

    void showVehicleName(String name);

    void showSubtitle(String subtitle);

    /**
     * True while the screen shows a refresh in progress.
     */
    void setRefreshing(boolean refreshing);

    /**
     * Shows or hides the report section.
     */
    void setReportVisible(boolean visible);

    /**
     * Enables or disables the request action.
     */
    void setRequestEnabled(boolean enabled);

    /**
     * Shows the state used when there is nothing to display.
     */
    void showEmptyState();

}
