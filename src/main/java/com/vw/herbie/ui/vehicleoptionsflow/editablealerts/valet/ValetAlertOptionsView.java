/*
 * Declares what the presenter may ask of the valet-alert screen beyond the shared editable-alert
 * view: camera moves, the map's location dot, starting and stopping location updates, permission
 * and location dialogs, and leaving the screen.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet;

import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.EditableAlertView;

public interface ValetAlertOptionsView extends EditableAlertView {
    void popBackStack();

    void showLocation(Location location, boolean zoom, boolean animate);

    void stopLocationUpdates();

    void showLocationDialog();

    void moveCameraToDefault();

    void setAlertEnabled(boolean enabled);

    void setMyLocationEnabled(boolean enabled);

    void startLocationUpdates();

    void requestLocationPermission();

    void showPermissionDeniedDialog();

    void hideLocationDialog();
}
