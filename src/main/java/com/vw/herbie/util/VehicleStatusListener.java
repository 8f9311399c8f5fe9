/*
 * Callback for receiving a VehicleStatus once it has loaded.
 */
package com.vw.herbie.util;

import com.vw.herbie.shared.data.api.models.status.VehicleStatus;

public interface VehicleStatusListener {

    void onVehicleStatusLoaded(VehicleStatus vehicleStatus);

}
