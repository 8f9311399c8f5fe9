/*
 * Plain enum of five constants with no fields or methods, and NONE comes first.
 */
package com.vw.herbie.ui.navigation;

public enum LocationSource {

    NONE,

    VEHICLE,

    DESTINATION,

    PREDICTION,

    PARKOPEDIA

}
