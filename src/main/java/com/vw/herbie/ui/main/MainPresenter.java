/*
 * Actions the main activity forwards to its presenter: menu picks, tab selection, event
 * unregistering and the push notification request.
 */
package com.vw.herbie.ui.main;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.vw.herbie.ui.BaseTabFragment;

public interface MainPresenter extends MvpPresenter<MainView> {
  void onVehicleOptionsSelected();

  void onVehiclesSelected();

  void selectTab(Class<? extends BaseTabFragment> tabClass);

  void unregisterEvents();

  void showTab(Class<? extends BaseTabFragment> tabClass);
  void onPushNotificationsRequested();
}
