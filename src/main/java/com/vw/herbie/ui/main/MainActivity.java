/*
 * Runs the main screen, whose tabs are chosen per vehicle from its feature set. When a vehicle
 * session exists, the presenter calls showVehicleFeatures on attach, which rebuilds the tabs and
 * the menu. onStart hands the current tab to the presenter, which registers for app events and
 * loads that tab's data. onStop unregisters them again. Menu picks and dialog clicks go to the
 * presenter, which calls back into the view methods here. The safety warning click leads through
 * the presenter to the push notifications prompt.
 */
package com.vw.herbie.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.PrefsStringSetStore;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.BaseTabFragment;
import com.vw.herbie.ui.BaseToolbarActivity;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.loginflow.LoginFlowActivity;
import com.vw.herbie.ui.pushnotificationsflow.PushNotificationsFlowActivity;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;
import com.vw.herbie.ui.vehicleoptionsflow.VehicleOptionsFlowActivity;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.TabsController;

import java.util.List;

/**
 * Main pager for vehicle data
 */
public final class MainActivity
    extends BaseToolbarActivity<MainView, MainPresenter>
    implements TransitionAnimationHost, MainView, TabsController.TabSelectionListener {

  // Views
  @BindView(R.id.tab_layout) protected TabLayout tabLayout;
  @BindView(R.id.view_pager) protected TabViewPager tabViewPager;

  // Helpers
  private TabsController tabController;

  // Fields
  private VehicleFeatureAccess capabilities;

  /**
   * CLEAR_TOP finishes any activities above an existing instance in the task and brings that
   * instance forward, instead of stacking a second copy.
   */
  public static Intent createIntent(final Context context) {
    final Intent intent = new Intent(context, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);

    getMenuInflater().inflate(R.menu.activity_main, menu);

    // icons
    menu.findItem(R.id.menu_item_vehicles).getIcon()
        .setColorFilter(
            ContextCompat.getColor(this, R.color.toolbar_light_menu_icon),
            PorterDuff.Mode.SRC_ATOP);
    // capabilities stays null until showVehicleFeatures runs, so a menu built before the vehicle is
    // known drops the options item; invalidateOptionsMenu later rebuilds it.
    if(capabilities != null && (capabilities.hasAlerts() || capabilities.hasDepartureTimers() || capabilities.hasBatteryAccess()) ) {
      // This item gets the same tint as the vehicles icon.
      menu.findItem(R.id.menu_item_vehicle_options).getIcon()
          .setColorFilter(
              ContextCompat.getColor(this, R.color.toolbar_light_menu_icon),
              PorterDuff.Mode.SRC_ATOP);
    }  else {
      menu.removeItem(R.id.menu_item_vehicle_options);
    }
    return true;
  }

  @Override protected void onStart() {
    super.onStart();

    // tabController is set only by setupTabs. If no vehicle session existed when the presenter
    // attached, the tabs were never built, and the presenter is not registered for events here.
    if (tabController != null) {
      // select the current tab on start
      presenter.selectTab(tabController.getCurrentTabClass());
    }
  }

  @Override protected void onStop() {
    // This undoes the registration made by selectTab in onStart, so the presenter receives events
    // only while the screen is started.
    presenter.unregisterEvents();
    super.onStop();
  }

  /**
   * Returning true marks the item as handled. Other ids fall through to the base class.
   */
  @Override public boolean handleOptionsItem(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_item_vehicle_options:
        presenter.onVehicleOptionsSelected();
        return true;
      case R.id.menu_item_vehicles:
        presenter.onVehiclesSelected();
        return true;
    }
    return super.handleOptionsItem(item);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_main;
  }

  /**
   * AppEventManager acts as the app state and event listener. The session store records vehicle
   * ids that have already shown the safety warning. The string set store records email addresses
   * that have already seen the push prompt.
   */
  @Override public MainPresenter createPresenter() {
    return new MainPresenterImpl(
        AppEventManager.getInstance(),
        VehicleAuthenticatedApi.getSharedInstance(),
        PrefsSessionStore.getInstance(),
        PrefsStringSetStore.getInstance()
    );
  }

  @Override public Activity getHostActivity() {
    return this;
  }

  /**
   * The secondary animations swap this pair: fade_in_bottom with a no-op of medium length.
   */
  @Override public int getEnterAnimRes() {
    return R.anim.fade_in_bottom;
  }

  @Override public int getSecondaryEnterRes() {
    return R.anim.no_op_medium_anim_time;
  }

  @Override public int getExitAnimRes() {
    return R.anim.no_op_medium_anim_time;
  }

  @Override public int getSecondaryExitRes() {
    return R.anim.fade_in_bottom;
  }

  @Override public void openVehicleOptions() {
    startActivity(new Intent(this, VehicleOptionsFlowActivity.class));
    overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
  }

  @Override public void showMessage(String message) {
    // The presenter passes the vehicle's nickname or full model name, so the toolbar title names
    // the current vehicle.
    getToolbarHelper().setTitle(message, false);
  }

  /**
   * The safety warning's click leads to the push notifications prompt, which the presenter shows
   * at most once per email address.
   */
  @Override public void showSafetyWarningDialog() {
    showDialog(
        new DialogFactory(AppInfo.getInstance())
            .createSafetyWarningDialog(getHostActivity(),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    // The presenter decides whether the prompt appears; it does not appear again
                    // for an email it already recorded.
                    presenter.onPushNotificationsRequested();
                  }
                })
    );
  }

  @Override
  public void showPushNotificationsPrompt() {
    showDialog(
        new DialogFactory(AppInfo.getInstance())
            .createWhatsNewDialog(getHostActivity(),
                new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    Intent intent =
                        new Intent(getHostActivity().getBaseContext(),
                            PushNotificationsFlowActivity.class);
                    // The launch goes through the base context rather than the activity. Starting
                    // an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getHostActivity().getBaseContext().startActivity(intent);
                  }
                })
    );
  }

  @Override public void openLoginFlow() {
    // The array's last intent ends up on top. The vehicle auth flow shows first, with the login
    // flow below it in the back stack.
    startActivities(new Intent[] {
        LoginFlowActivity.createIntent(this),
        VehicleAuthFlowActivity.createIntent(this, getClass()),
        });
    overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
  }

  /**
   * Stores the capabilities, rebuilds the tabs and refreshes the menu, so each call replaces the
   * whole tab set.
   */
  @Override public void showVehicleFeatures(VehicleFeatureAccess vehicleCapabilities) {
    capabilities = vehicleCapabilities;
    setupTabs(vehicleCapabilities);
    invalidateOptionsMenu();
  }

  @Override public void onTabSelected(Class<? extends BaseTabFragment> fragment) {
    // The presenter fetches the health report for health report tabs and the cached vehicle status
    // for any other tab, then tells the app state which tab is shown.
    presenter.showTab(fragment);
  }

  @Override public void resetTabs() {
    // TabFragmentFactory always appends the navigation tab last, so this selects navigation. The
    // presenter calls this on shared address and flag events.
    tabController.selectLastTab();
  }

  private void setupTabs(VehicleFeatureAccess vehicleCapabilities) {
    // factory for tabs, with capabilities
    List<BaseTabFragment> tabFragments = TabFragmentFactory.createTabFragments(vehicleCapabilities);

    // Each call builds a new controller over the same views and drops the old one. With no feature
    // flags set, the first and only tab is navigation.
    tabController = new TabsController(tabLayout, tabViewPager, tabFragments);
    tabController.setup(this, this);
    tabController.selectFirstTab();
  }
}
