/*
 * Decodes how a parking space may be paid for from its payment mask. Each method is a separate
 * power-of-two bit, so a mask can hold several methods.
 */
package com.vw.herbie.util.options;

/**
 * How a space may be paid for, decoded from the space's "ctype" bit mask.
 * Each option is one bit of the mask; its bit value, as a decimal string, is also the key of
 * its display text in the search result's string references.
 */
public enum PaymentMethod {
    CASH(1),
    CREDIT_CARD(2),
    DEBIT_CARD(4),
    MOBILE_APP(8),
    PREPAID_CARD(16);

    /**
     * Built once, since values() copies the array on every call. Callers use it to check every
     * method.
     */
    public static final PaymentMethod[] ALL_OPTS = values();

    private final int bitValue;

    PaymentMethod(int bitValue) {
        this.bitValue = bitValue;
    }

    public int getBitValue() {
        return bitValue;
    }

    /**
     * A null mask contains no option.
     */
    public static boolean isContain(PaymentMethod option, Integer mask) {
        // Mask 3 holds CASH (1) and CREDIT_CARD (2). 3 & 8 is 0, so MOBILE_APP gives false.
        return mask != null && (mask & option.getBitValue()) != 0;
    }
}
