/*
 * Decodes a parking space's restriction mask into named options. Each option is a distinct power
 * of two, so several restrictions can be set in one int.
 */
package com.vw.herbie.util.options;

/**
 * Who may park at a space, or how, decoded from the space's "grestr" bit mask.
 * Each option is one bit of the mask; its bit value, as a decimal string, is also the key of
 * its display text in the search result's string references.
 */
public enum ParkingRestriction {
    CUSTOMERS_ONLY(1),
    PERMIT_HOLDERS_ONLY(2),
    HEIGHT_LIMIT(4),
    MAX_STAY(8),
    NO_OVERNIGHT(16),
    RESIDENTS_ONLY(32);

    /**
     * Built once, because values() makes a new array on every call. Callers iterate it to test
     * every restriction.
     */
    public static final ParkingRestriction[] ALL_OPTS = values();

    private final int bitValue;

    ParkingRestriction(int bitValue) {
        this.bitValue = bitValue;
    }

    public int getBitValue() {
        return bitValue;
    }

    /**
     * A null mask contains no option.
     */
    public static boolean isContain(ParkingRestriction option, Integer mask) {
        // Mask 12 sets HEIGHT_LIMIT (4) and MAX_STAY (8). 12 & 1 is 0, so CUSTOMERS_ONLY gives
        // false. A mask of 0 contains nothing.
        return mask != null && (mask & option.getBitValue()) != 0;
    }
}
