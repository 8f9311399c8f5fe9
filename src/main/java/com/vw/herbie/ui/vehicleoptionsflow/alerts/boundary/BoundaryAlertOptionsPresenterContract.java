package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import com.vw.herbie.ui.vehicleoptionsflow.alerts.AlertOptionsPresenter;

/**
 * Presenter for the boundary alert settings screen.
 */
public interface BoundaryAlertOptionsPresenterContract extends
    AlertOptionsPresenter<BoundaryAlertOptionsView> {

  void setSelection(BoundaryAlertSelection selection);

  // Note, opening the screen will eventually return the selection via setSelection();
  void openSelectionScreen();

  /**
   * Sends the current selection to the server; a selection should be set first.
   */
  void updateBoundaryAlertState();
}
