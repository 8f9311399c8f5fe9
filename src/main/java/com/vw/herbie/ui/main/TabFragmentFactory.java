/*
 * Builds the ordered list of tab fragments for one vehicle from its feature checks, creating new
 * fragment instances on each call.
 */
package com.vw.herbie.ui.main;

import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.BaseTabFragment;
import com.vw.herbie.ui.battery.BatteryStatusFragment;
import com.vw.herbie.ui.climate.ClimateStatusFragment;
import com.vw.herbie.ui.fuel.FuelStatusFragment;
import com.vw.herbie.ui.navigation.NavigationFragment;
import com.vw.herbie.ui.remote.RemoteStatusFragment;
import com.vw.herbie.ui.vehiclehealth.HealthReportFragment;

import java.util.ArrayList;
import java.util.List;

public final class TabFragmentFactory {

  /** Make list of fragments to display in the ViewPager */
  public static List<BaseTabFragment> createTabFragments(VehicleFeatureAccess capabilities) {
    List<BaseTabFragment> tabFragments = new ArrayList<>();

    // The order is fixed: remote, fuel, battery, climate, health report, then navigation. A
    // vehicle with only fuel and health report gets three tabs: fuel, health, navigation.
    if (capabilities.hasRemoteAccess()) {
      tabFragments.add(new RemoteStatusFragment());
    }

    if (capabilities.hasFuel()) {
      tabFragments.add(new FuelStatusFragment());
    }

    if (capabilities.hasBatteryAccess()) {
      tabFragments.add(new BatteryStatusFragment());
    }

    if (capabilities.hasClimate()) {
      tabFragments.add(new ClimateStatusFragment());
    }

    if (capabilities.hasHealthReport()) {
      tabFragments.add(new HealthReportFragment());
    }

    // Navigation is added unconditionally, so the list is never empty and navigation is always the
    // last tab.
    tabFragments.add(new NavigationFragment());

    return tabFragments;
  }
}
