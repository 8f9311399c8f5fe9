/*
 * Keeps the boundary alert options from sticky vehicle option events together with the pending
 * selection. When the user taps a row it toggles that selection and returns it at once.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BoundaryAlertSelectionPresenter
    extends AttachLoggingPresenter<BoundaryAlertSelectionView>
    implements BoundaryAlertSelectionPresenterContract {

  private final VehicleEventListener eventBus;

  private List<BoundaryAlertOptions> options;
  private BoundaryAlertSelection selection;

  public BoundaryAlertSelectionPresenter(VehicleEventListener eventBus,
      BoundaryAlertSelection selection) {
    this.eventBus = eventBus;
    this.selection = selection;
  }

  @Override
  public void onStart() {
    // Registering before updateView lets a sticky event fill options first; with options still
    // null, updateView would return a null selection and close the screen as cancelled.
    eventBus.register(this);
    updateView();
  }

  @Override
  public void onStop() {
    eventBus.unregister(this);
  }

  @Override
  public void selectOption(BoundaryAlertOptions option) {
    if (!isViewAttached()) {
      return;
    }
    // Example: with no selection, a tap on option A that is on gives (A, off); with selection (A,
    // on), a tap on A gives (A, off) and a tap on B gives (B, on).
    if (selection == null) {
      selection = new BoundaryAlertSelection(option.getId(), !option.isEnabled());
    } else {
      if (selection.getAlertId().equals(option.getId())) {
        selection = new BoundaryAlertSelection(selection.getAlertId(), !selection.isEnabled());
      } else {
        selection = new BoundaryAlertSelection(option.getId(), true);
      }
    }
    updateView();
    getView().returnSelection(selection);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(VehicleOptionsEvent event) {
    this.options = event.getOptions().getBoundaryAlertOptionsList();
    // A pending selection whose id is missing from the new list is dropped.
    if (this.selection != null && !this.selection.containsOption(this.options)) {
      this.selection = null;
    }
    updateView();
  }

  private void updateView() {
    if (!isViewAttached()) {
      return;
    }
    if (this.options == null || this.options.isEmpty()) {
      getView().returnSelection(null);
      return;
    }
    getView().showOptions(options, selection);
  }
}
