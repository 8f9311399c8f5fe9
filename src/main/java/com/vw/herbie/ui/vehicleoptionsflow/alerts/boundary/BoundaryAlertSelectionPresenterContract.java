/*
 * Lets BoundaryAlertSelectionActivity forward its start, stop and row taps to the selection
 * presenter.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;

public interface BoundaryAlertSelectionPresenterContract
    extends com.hannesdorfmann.mosby.mvp.MvpPresenter<BoundaryAlertSelectionView> {

  void onStart();

  void onStop();

  // got back one from the selection list
  void selectOption(BoundaryAlertOptions option);
}
