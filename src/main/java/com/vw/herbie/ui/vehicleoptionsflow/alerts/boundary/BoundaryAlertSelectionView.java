package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;

import java.util.List;

/**
 * What the picker screen must be able to do.
 */
public interface BoundaryAlertSelectionView extends com.hannesdorfmann.mosby.mvp.MvpView {

  void showOptions(List<BoundaryAlertOptions> options, BoundaryAlertSelection selection);

  // This method sets the result with the activity, then closes itself
  void returnSelection(BoundaryAlertSelection selection);
}
