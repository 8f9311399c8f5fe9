/*
 * Holds lookup tables parsed by Gson, each mapping a string key to display text. The venue model's
 * list methods look up such maps by the decimal string of a bit value. The features, ctype and
 * grestr maps here sit under the same JSON keys as the venue's features, cashType and grestr
 * masks. A key missing from the response leaves its map null.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * This class contains reference lookups for numeric values. Currently it will be used to get
 * bit specific values.
 */
public class ParkopediaStringRefs {

    @SerializedName("features")
    private Map<String, String> features;
    /**
     * The JSON key ctype is exposed as cashType, matching the venue field bound to the same key.
     */
    @SerializedName("ctype")
    private Map<String, String> cashType;
    @SerializedName("ptype")
    private Map<String, String> paymentType;
    @SerializedName("surface")
    private Map<String, String> surface;
    /**
     * Exposed through getRestrictions/setRestrictions rather than under the JSON key's name.
     */
    @SerializedName("grestr")
    private Map<String, String> grestr;
    @SerializedName("paymentapiptype")
    private Map<String, String> paymentapiptype;

    public Map<String, String> getFeatures() {
        return features;
    }

    public void setFeatures(Map<String, String> features) {
        this.features = features;
    }

    public Map<String, String> getCashType() {
        return cashType;
    }

    public void setCashType(Map<String, String> cashType) {
        this.cashType = cashType;
    }

    public Map<String, String> getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(Map<String, String> paymentType) {
        this.paymentType = paymentType;
    }

    public Map<String, String> getSurface() {
        return surface;
    }

    public void setSurface(Map<String, String> surface) {
        this.surface = surface;
    }

    public Map<String, String> getRestrictions() {
        return grestr;
    }

    public void setRestrictions(Map<String, String> grestr) {
        this.grestr = grestr;
    }

    public Map<String, String> getPaymentapiptype() {
        return paymentapiptype;
    }

    public void setPaymentapiptype(Map<String, String> paymentapiptype) {
        this.paymentapiptype = paymentapiptype;
    }

}
