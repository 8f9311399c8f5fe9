/*
 * Widget-level operations that RemoteOperationsPresenter drives on the remote tab, on top of the
 * base vehicle status view.
 */
package com.vw.herbie.ui.remote;

import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;
import com.vw.herbie.ui.VehicleStatusView;

public interface RemoteStatusView extends VehicleStatusView {

    void setEntryStatus(ExteriorStatus exteriorStatus);

    void setVehicleModel(VehicleModelType vehicleModelType);

    void setVehicleImage(VehicleModelType model, ExteriorStatus exteriorStatus);

    /**
     * RemoteStatusFragment uses the int as a count of one-second ticks, not an interval: 10 gives
     * about ten seconds of blinking.
     */
    void showLightsOnImage(VehicleModelType vehicleModelType, ExteriorStatus exteriorStatus, int flashInterval);

    void setMileage(Long mileage);

    void setRemoteControlsEnabled(boolean enabled);

    void setLockControlVisible(boolean visible);

    void showFlashingLightsStatus();

    void showFlashingLightsAndHonkHornStatus();

    void showLockingDoorsStatus();

    void showUnlockingDoorsStatus();

    void showUnknownEntryStatus();

    void showUnknownMileage();
}
