/*
 * Drives the boundary alert settings screen from loaded vehicle options plus an optional pending
 * BoundaryAlertSelection. The loaded options and the server-enabled option are cached, and
 * refreshView shows the pending choice, the enabled option or a no-active-alert state. A selection
 * from the selection screen arrives through setSelection and counts as unsaved until
 * updateBoundaryAlertState sends it to the API. Success clears it, broadcasts the new options and
 * closes the screen.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.vehicleoptionsflow.alerts.BaseAlertOptionsPresenter;

import java.util.List;

public final class BoundaryAlertOptionsPresenter extends
    BaseAlertOptionsPresenter<BoundaryAlertOptionsView> implements
    BoundaryAlertOptionsPresenterContract {

  private final IVehicleAuthenticatedApi api;
  private final CwpEndpointProvider endpointProvider;

  private List<BoundaryAlertOptions> options;
  private BoundaryAlertOptions enabledOption;
  /**
   * Pending choice from the selection screen; null means nothing is unsaved.
   */
  private BoundaryAlertSelection selection;

  public BoundaryAlertOptionsPresenter(VehicleEventListener eventBus,
      IVehicleAuthenticatedApi api, CwpEndpointProvider endpointProvider) {
    super(eventBus);
    this.api = api;
    this.endpointProvider = endpointProvider;
  }

  @Override
  protected void onOptionsLoaded(VehicleOptions response) {
    if (!isViewAttached()) {
      return;
    }
    // options may be null here; refreshView treats null and empty alike by leaving the screen.
    this.options = response.getBoundaryAlertOptionsList();
    this.enabledOption = response.getEnabledBoundaryAlertOptions();

    // Clear out a selection that no longer matches any option
    if (this.selection != null && (options == null || !this.selection.containsOption(options))) {
      this.selection = null;
    }

    refreshView();
  }

  @Override
  protected String getManageSettingsUrl() {
    return endpointProvider.getBoundaryAlertSettingsUrl();
  }

  @Override
  protected void refreshView() {
    super.refreshView();
    if (!isViewAttached()) {
      return;
    }
    if (this.options == null || this.options.isEmpty()) {
      getView().onNoAlertsAvailable();
      return;
    }
    BoundaryAlertOptions option = findSelectedOption();
    // Example: enabled option A with no selection shows A; selection (B, on) shows B; selection
    // (A, off) finds A but shows no active alert and hides the methods, since A is being turned
    // off.
    if (option == null || (selection != null
        && selection.getAlertId().equals(option.getId())
        && !selection.isEnabled())) {
      getView().showNoActiveAlert();
      getView().hideMethods();
      return;
    }
    NotificationMethods methods = option.getNotificationMethods();
    if (methods.isEmpty()) {
      getView().showNoMethods();
    } else {
      getView().showNotificationMethods(methods);
    }
    getView().showAlertDescription(option.getDescription(), option.getTransitionTypes());
  }

  @Override
  protected void onSaveData() {
    selection = null;
  }

  @Override
  public boolean hasUnsavedChange() {
    return selection != null;
  }

  @Override
  public void openSelectionScreen() {
    if (isViewAttached()) {
      getView().openSelectionScreen(selection);
    }
  }

  @Override
  public void setSelection(BoundaryAlertSelection selection) {
    this.selection = selection;
    if (isViewAttached()) {
      refreshView();
    }
  }

  @Override
  public void updateBoundaryAlertState() {
    if (!isViewAttached()) {
      return;
    }
    // Expects a pending selection, since its id and flag are read without a check; progress shows
    // here and onCallCompleted hides it.
    getView().setProgressVisible(true);
    if (selection.isEnabled()) {
      AnalyticsTracker.trackBoundaryAlertOn();
    } else {
      AnalyticsTracker.trackBoundaryAlertOff();
    }
    api.updateBoundaryAlertState(selection.getAlertId(), selection.isEnabled(),
        new BaseCallback(eventBus) {
          @Override
          public void onSuccessfulResponse(Validatable response) {
            handleUpdateSuccess((VehicleOptions) response);
          }

          @Override
          public void onCallCompleted() {
            if (isViewAttached()) {
              getView().setProgressVisible(false);
            }
          }

          public void handleUpdateSuccess(VehicleOptions response) {
            if (isViewAttached()) {
              // Clearing the selection first means the presenter no longer reports an unsaved
              // change once the options are broadcast and the screen closes.
              onSaveData();
              // broadcast the updated vehicle options
              eventBus.onEvent(new VehicleOptionsEvent(response));
              getView().showSaveSuccess();
              getView().closeScreen();
            }
          }

          @Override
          protected void onSessionErrorEncountered() {
            // On a session error the pending choice is dropped and the view redrawn from the last
            // loaded options.
            onSaveData();
            refreshView();
          }

          @Override
          public void onNonSessionErrorEncountered(NetworkingError errorEntity) {
            if (isViewAttached()) {
              getView().showError(errorEntity);
            }
          }
        });
  }

  /**
   * Returns the option whose id matches the pending selection; with no selection, or an id not in
   * the list, it falls back to the server-enabled option, which may be null. It is called only
   * after refreshView has found options non-empty.
   */
  private BoundaryAlertOptions findSelectedOption() {
    if (this.selection != null) {
      for (BoundaryAlertOptions option : this.options) {
        if (option.getId().equals(this.selection.getAlertId())) {
          return option;
        }
      }
    }
    return this.enabledOption;
  }
}
