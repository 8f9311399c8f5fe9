package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.AlertOptionsView;

import java.util.List;

/**
 * What the boundary alert settings screen must be able to show.
 */
public interface BoundaryAlertOptionsView extends AlertOptionsView {

  void showAlertDescription(String title,
      List<BoundaryAlertOptions.TransitionType> transitionTypes);
  void onNoAlertsAvailable();
  void showNoActiveAlert();

  // Note, if selection screen finishes with result, it will come back via setSelection();
  void openSelectionScreen(BoundaryAlertSelection selection);
}
