package com.vw.herbie.shared.mvp.units;

/**
 * A gauge can show miles, kilometers or the remaining fuel percentage.
 */
public enum GaugeUnit {
    /**
     * The gauge shows a distance either in miles or in kilometers, or it shows the fuel percentage
     * left.
     */
    MILES,
    KILOMETERS,
    FUEL_PERCENT_REMAINING
}
