/*
 * Which locations the map camera frames: none, vehicle, user, or both.
 */
package com.vw.herbie.ui.navigation;

public enum PositioningMode {
    NONE,
    VEHICLE,
    USER,
    VEHICLE_AND_USER
}
