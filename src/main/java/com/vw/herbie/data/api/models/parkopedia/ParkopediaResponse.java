/*
 * Read-only envelope that Gson fills from "status" and "result". A missing result stays null, so
 * callers check the status and the result before reading it.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

/**
 * The top-level answer of a Parkopedia search: a status ("OK" when the search ran) and the result.
 */
public class ParkopediaResponse {

  @SerializedName("status")
  private String status;
  @SerializedName("result")
  private ParkopediaResult result;

  public String getStatus() {
    return status;
  }

  public ParkopediaResult getResult() {
    return result;
  }

}
