/*
 * Decodes a parking space's feature mask into named options. Each option is a distinct power of
 * two, so any combination fits into one int.
 */
package com.vw.herbie.util.options;

/**
 * What a parking space offers, decoded from the space's "features" bit mask.
 * Each option is one bit of the mask; its bit value, as a decimal string, is also the key of
 * its display text in the search result's string references.
 */
public enum ParkingFeature {
    COVERED(1),
    SECURITY(2),
    DISABLED_ACCESS(4),
    EV_CHARGING(8),
    TOILETS(16),
    VALET(32),
    OPEN_24_HOURS(64),
    CAR_WASH(128);

    /**
     * Built once, because values() returns a new array on every call. Callers loop over this to
     * list every option.
     */
    public static final ParkingFeature[] ALL_OPTS = values();

    private final int bitValue;

    ParkingFeature(int bitValue) {
        this.bitValue = bitValue;
    }

    public int getBitValue() {
        return bitValue;
    }

    /**
     * A null mask contains no option.
     */
    public static boolean isContain(ParkingFeature option, Integer mask) {
        // Mask 9 holds COVERED (1) and EV_CHARGING (8). 9 & 4 is 0, so DISABLED_ACCESS gives
        // false. Bits that no option uses are ignored.
        return mask != null && (mask & option.getBitValue()) != 0;
    }
}
