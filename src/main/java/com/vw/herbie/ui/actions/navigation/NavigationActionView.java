/*
 * Navigation button view: map-app and directions states, the location to open, opening maps for a
 * location or an address, and two store states.
 */
package com.vw.herbie.ui.actions.navigation;

import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.ui.actions.CommandActionView;

public interface NavigationActionView extends CommandActionView {

    void onOpenMapsClicked();

    void showMapAppNotInstalled();

    void showDirectionsReady();

    void showDirectionsIdle();

    boolean isMapAppAvailable();

    void setLocation(Location location);

    void openMapsForLocation();

    void openMapsForAddress(String address);

    void showStoreDisabled();

    void showStoreNotAvailable();
}
