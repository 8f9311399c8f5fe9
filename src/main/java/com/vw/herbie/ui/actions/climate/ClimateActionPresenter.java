/*
 * Climate button contract; startObserving and stopObserving bracket the time it follows vehicle
 * events.
 */
package com.vw.herbie.ui.actions.climate;

import com.vw.herbie.ui.actions.CommandActionPresenter;

public interface ClimateActionPresenter extends CommandActionPresenter<ClimateActionView> {

    void startObserving();

    void stopObserving();
}
