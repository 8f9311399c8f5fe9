/*
 * Callbacks the presenter uses to drive the main screen: opening other flows, setting the toolbar
 * title, showing dialogs, and building or resetting tabs.
 */
package com.vw.herbie.ui.main;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.util.VehicleFeatureAccess;

public interface MainView extends MvpView {

  void openVehicleOptions();

  void showMessage(String string);

  void showSafetyWarningDialog();

  void showPushNotificationsPrompt();

  void openLoginFlow();

  void showVehicleFeatures(VehicleFeatureAccess vehicleCapabilities);

  void resetTabs();
}
