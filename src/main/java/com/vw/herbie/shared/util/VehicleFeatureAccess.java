/*
 * Answers which features a vehicle offers by checking the vehicle's own feature list and its
 * subscription's active features. Some checks need only a subscription feature, some only a
 * vehicle feature, and others need both. The two lists are captured once in the constructor and
 * read by every query.
 */
package com.vw.herbie.shared.util;

import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.api.models.vehicles.SubscriptionFeature;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleFeature;

import java.util.ArrayList;
import java.util.List;

public final class VehicleFeatureAccess {
  private final List<VehicleFeature> vehicleFeatures;
  private final List<SubscriptionFeature> subscriptionFeatures;

  public VehicleFeatureAccess(BaseVehicle baseVehicle) {
    // With a null vehicle both lists are empty, so every has* query returns false.
    if (baseVehicle == null) {
      // keep it from blowing up because of null

      this.vehicleFeatures = new ArrayList<>();
      this.subscriptionFeatures = new ArrayList<>();
    } else {
      this.vehicleFeatures = baseVehicle.getVehicleFeatures();
      this.subscriptionFeatures = baseVehicle.getSubscription().getActiveFeatures();
    }
  }

  public boolean hasRemoteAccess() {
    return subscriptionFeatures.contains(SubscriptionFeature.REMOTE);
  }

  /**
   * Requires the remote subscription feature together with the door-lock vehicle feature; there is
   * no door-lock subscription check.
   */
  public boolean hasDoorLock() {
    return hasRemoteAccess() && vehicleFeatures.contains(VehicleFeature.DOOR_LOCK);
  }

  /**
   * Depends on the vehicle alone; no subscription feature is checked.
   */
  public boolean hasFuel() {
    return vehicleFeatures.contains(VehicleFeature.FUEL);
  }

  public boolean hasBatteryAccess() {
    return vehicleFeatures.contains(VehicleFeature.BATTERY)
        && subscriptionFeatures.contains(SubscriptionFeature.BATTERY);
  }

  public boolean hasClimate() {
    return vehicleFeatures.contains(VehicleFeature.CLIMATE)
        && subscriptionFeatures.contains(SubscriptionFeature.CLIMATE);
  }

  public boolean hasHealthReport() {
    return subscriptionFeatures.contains(SubscriptionFeature.HEALTH_REPORT);
  }

  public boolean hasNavigation() {
    return vehicleFeatures.contains(VehicleFeature.NAVIGATION)
        && subscriptionFeatures.contains(SubscriptionFeature.NAVIGATION);
  }

  public boolean hasAlerts() {
    return subscriptionFeatures.contains(SubscriptionFeature.ALERTS);
  }

  /**
   * Needs the battery and climate vehicle features but only the departure-timer subscription
   * feature, not the battery or climate subscription features.
   */
  public boolean hasDepartureTimers() {
    return vehicleFeatures.contains(VehicleFeature.BATTERY)
        && vehicleFeatures.contains(VehicleFeature.CLIMATE)
        && subscriptionFeatures.contains(SubscriptionFeature.DEPARTURE_TIMERS);
  }
}
