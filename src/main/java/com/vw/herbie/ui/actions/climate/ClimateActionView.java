/*
 * Climate button states, including a transition whose flag is true while climate is being stopped,
 * an unknown state and a low-battery state.
 */
package com.vw.herbie.ui.actions.climate;

import com.vw.herbie.ui.actions.CommandActionView;

/**
 * showClimateOn offers turning climate on, showClimateOff offers turning it off.
 */
public interface ClimateActionView extends CommandActionView {

    void showClimateOff();

    void showClimateOn();

    void showClimateTransition(boolean isOff);

    void showClimateUnknown();

    void showLowBattery();
}
