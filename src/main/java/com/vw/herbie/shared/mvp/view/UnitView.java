package com.vw.herbie.shared.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Interface for views that need to show distance units.
 */
public interface UnitView extends MvpView {
    /**
     * Show the view in miles.
     */
    void showMiles();

    /**
     * Show the view in kilometers.
     */
    void showKilometers();
}
