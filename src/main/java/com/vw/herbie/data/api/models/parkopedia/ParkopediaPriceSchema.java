/*
 * Gson fills the list from the "prices" array, so callers must null-check it before iterating.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The prices of a space; null when the server leaves them out.
 */
public class ParkopediaPriceSchema {

  @SerializedName("prices")
  private List<ParkopediaPrice> prices = null;

  public List<ParkopediaPrice> getPrices() {
    return prices;
  }

}
