package com.vw.herbie.ui.main;

import com.vw.herbie.SessionStore;
import com.vw.herbie.StringSetStore;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.events.FlagEvent;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.BaseTabFragment;
import com.vw.herbie.ui.vehiclehealth.HealthReportTab;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenterImpl extends AttachLoggingPresenter<MainView> implements MainPresenter {

  private final VehicleEventListener appState;
  private final IVehicleAuthenticatedApi vehicleApi;
  private final SessionStore alertStore;
  private final StringSetStore notificationStore;

  private boolean hasSharedAddress = false;

  public MainPresenterImpl(
      VehicleEventListener appState, IVehicleAuthenticatedApi vehicleApi,
      SessionStore alertStore, StringSetStore notificationStore) {
    this.appState = appState;
    this.vehicleApi = vehicleApi;
    this.alertStore = alertStore;
    this.notificationStore = notificationStore;
  }

  /**
   * Returns early without a vehicle session, leaving the view with no tabs and no capabilities.
   */
  @Override public void attachView(MainView view) {
    super.attachView(view);

    // guard: we currently need a vehicle in order to use this screen
    if (!appState.getAuthEvent().hasVehicleSession()) {
      return;
    }

    getView().showVehicleFeatures(new VehicleFeatureAccess(appState.getAuthEvent().getVehicle()));
  }

  @Override public void onVehicleOptionsSelected() {
    if (isViewAttached()) {
      getView().openVehicleOptions();
    }
  }

  @Override public void onVehiclesSelected() {
    if (isViewAttached()) {
      getView().openLoginFlow();
    }
  }

  /**
   * Registering here with sticky subscribers replays the latest SharedAddressEvent, AuthEvent and
   * FlagEvent right away.
   */
  @Override public void selectTab(Class<? extends BaseTabFragment> tabClass) {
    appState.register(this);

    loadTab(tabClass);
  }

  @Override public void unregisterEvents() {
    appState.unregister(this);
  }

  @Override public void showTab(Class<? extends BaseTabFragment> tabClass) {
    loadTab(tabClass);
  }

  /**
   * Sets the flag that stops the safety warning dialog for the rest of this presenter's life; tabs
   * are reset only while a view is attached and a vehicle session exists.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(SharedAddressEvent event) {
    hasSharedAddress = true;
    if (isViewAttached() && appState.getAuthEvent().hasVehicleSession()) {
      getView().resetTabs();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(AuthEvent authEvent) {
    if (isViewAttached() && authEvent.hasVehicleSession()) {
      BaseVehicle vehicle = authEvent.getVehicle();
      showVehicleName(vehicle);

      String vehicleId = vehicle.getId();
      // The dialog is shown once per vehicle id; storing the id afterwards keeps later AuthEvents
      // from showing it again.
      if (!alertStore.containsId(vehicleId) && !hasSharedAddress) {
        getView().showSafetyWarningDialog();
        alertStore.addId(vehicleId);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(FlagEvent event) {
    if (isViewAttached()) {
      if (appState.getAuthEvent().hasVehicleSession()) {
        getView().resetTabs();
      }
    }
  }

  @Override
  public void onPushNotificationsRequested() {
    // The prompt is shown once per email address; it is recorded only after it is shown.
    String emailAddress = appState.getAuthEvent().getEmailAddress();
    if (!notificationStore.contains(emailAddress)) {
      getView().showPushNotificationsPrompt();
      notificationStore.add(emailAddress);
    }
  }

  // region helpers
  private void showVehicleName(BaseVehicle vehicle) {
    getView().showMessage(vehicle.getNicknameOrFullModelName());
  }

  /**
   * Health report tabs refresh the health report and every other tab refreshes cached status, then
   * the listener is told which tab is visible.
   */
  private void loadTab(Class<? extends BaseTabFragment> tabClass) {
    // reload vehicle health report or cached vehicle status
    if (HealthReportTab.class.isAssignableFrom(tabClass)) {
      vehicleApi.getVehicleHealthReport(null);
    } else {
      vehicleApi.getCachedVehicleStatus();
    }

    // notify the app listener that we are looking at a tab
    appState.showTab(tabClass);
  }
  // endregion
}
