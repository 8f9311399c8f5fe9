/*
 * Maps each charge-current choice to the string that UpdateMaxChargeCurrentRequestBody sends, e.g.
 * THIRTEEN gives "13".
 */
package com.vw.herbie.data.api.models.vehicles.options;

public enum MaxChargeCurrentType {

    FIVE("5"),
    TEN("10"),
    THIRTEEN("13"),
    MAX("max");

    private final String value;

    MaxChargeCurrentType(String s) {
        value = s;
    }

    public String getValue() {
        return value;
    }
}
