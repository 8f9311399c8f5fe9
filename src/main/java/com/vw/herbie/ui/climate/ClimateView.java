/*
 * Climate screen display: target and outside temperatures as nullable integers, whether climate
 * runs, and an unknown state.
 */
package com.vw.herbie.ui.climate;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The watch's climate screen. (The phone's climate tab uses ClimateStatusView.)
 */
public interface ClimateView extends MvpView {

    void showTemperature(Integer currentTemp);

    void showOutsideTemperature(Integer outsideTemp);

    void showClimateState(boolean isClimateOn);

    void showTemperatureUnknown();
}
