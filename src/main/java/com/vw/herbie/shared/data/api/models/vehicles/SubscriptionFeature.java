/*
 * Names the features a subscription can enable, as held in Subscription's activeFeatures.
 */
package com.vw.herbie.shared.data.api.models.vehicles;

public enum SubscriptionFeature {
    REMOTE,
    BATTERY,
    CLIMATE,
    NAVIGATION,
    ALERTS,
    HEALTH_REPORT,
    DEPARTURE_TIMERS,
}
