/*
 * Charge button contract, where start and stop bracket the time the presenter follows vehicle
 * events.
 */
package com.vw.herbie.ui.actions.charge;

import com.vw.herbie.ui.actions.CommandActionPresenter;

public interface ChargeActionPresenter extends CommandActionPresenter<ChargeActionView> {

    void start();

    void stop();
}
