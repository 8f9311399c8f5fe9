/*
 * Navigation button contract: observing brackets event updates, while map availability and the
 * countdown's end lead to opening maps.
 */
package com.vw.herbie.ui.actions.navigation;

import com.vw.herbie.ui.actions.CommandActionPresenter;

public interface NavigationActionPresenter extends CommandActionPresenter<NavigationActionView> {

    void startObserving();

    void stopObserving();

    void openMaps();

    boolean isMapAppAvailable();

    void onCountdownFinished();
}
