/*
 * Carries the chosen charge current as its wire string under max_charge_current; e.g.
 * MaxChargeCurrentType.TEN is stored as "10".
 */
package com.vw.herbie.data.api.models.vehicles.options;

import com.google.gson.annotations.SerializedName;

public final class UpdateMaxChargeCurrentRequestBody {

    @SerializedName("max_charge_current")
    private final String maxChargeCurrentTypeValue;

    public UpdateMaxChargeCurrentRequestBody(MaxChargeCurrentType maxChargeCurrentType) {
        this.maxChargeCurrentTypeValue = maxChargeCurrentType.getValue();
    }
}
