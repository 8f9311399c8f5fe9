/*
 * Charge button states: a stop offer while charging, unplugged, a start offer while plugged in,
 * and a transition while a command runs.
 */
package com.vw.herbie.ui.actions.charge;

import com.vw.herbie.ui.actions.CommandActionView;

public interface ChargeActionView extends CommandActionView {

    void showStopCharging();

    void showUnplugged();

    void showCharging();

    /**
     * charging is true while charging starts, false while it stops.
     */
    void showTransition(boolean charging);
}
