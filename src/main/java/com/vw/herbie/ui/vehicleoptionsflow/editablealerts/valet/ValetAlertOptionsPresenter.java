/*
 * Lists what the fragment calls on the valet-alert presenter: location and permission updates, map
 * and client readiness, the enable switch, and saving. It extends the shared editable-alert
 * presenter typed to ValetAlertOptionsView.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.valet;

import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.EditableAlertPresenter;
import com.vw.herbie.util.PermissionChecker;

import java.util.List;

public interface ValetAlertOptionsPresenter
        extends EditableAlertPresenter<ValetAlertOptionsView> {
    void updateLocation(Location location);

    void updatePermission(PermissionChecker.PermissionStatus permissionStatus);

    void saveAlertOptions(boolean enabled, List<String> emailAddresses, List<String> phoneNumbers);

    void onMapReady();

    void onLocationUnavailable();

    void onConnected();

    void onPermissionGranted();

    void onMapLaidOut();

    void onAlertEnabledChanged(boolean enabled);

    void setLocationEnabled(boolean enabled);

    void checkPermission();
}
