/*
 * A Gson model of live occupancy data for a parking entry. Extra getters turn the coded state and
 * trend numbers, and the indicator string, into display text. The raw values stay available
 * through plain getters and setters.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class ParkopediaRealTime {

  @SerializedName("state") private Integer state;
  @SerializedName("total") private Integer total;
  @SerializedName("indicator") private String indicator;
  @SerializedName("probetime") private String probetime;
  @SerializedName("probetimeutc") private String probetimeutc;
  @SerializedName("trend") private Integer trend;
  /**
   * The JSON key avail is stored as availability.
   */
  @SerializedName("avail") private Integer availability;

  public Integer getState() {
    return state;
  }

  public void setState(Integer state) {
    this.state = state;
  }

  /**
   * Maps state codes to fixed English labels: 2 gives Full, 3 gives Not full and 4 gives Greater
   * than. Any other code gives Unknown.
   */
  public String getStateToString() {
    switch (state) {
      case 2:
        return "Full";
      case 3:
        return "Not full";
      case 4:
        return "Greater than";
      default:
        return "Unknown";
    }
  }

  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  /**
   * Recases the stored indicator for display using the default locale: the first character goes
   * upper case and the rest lower case, so "fULL" becomes "Full". The field itself is left
   * unchanged.
   */
  public String getIndicator() {
    return indicator.substring(0, 1).toUpperCase(Locale.getDefault()) +
            indicator.substring(1).toLowerCase(Locale.getDefault());
  }

  public void setIndicator(String indicator) {
    this.indicator = indicator;
  }

  public String getProbetime() {
    return probetime;
  }

  public void setProbetime(String probetime) {
    this.probetime = probetime;
  }

  public String getProbetimeutc() {
    return probetimeutc;
  }

  public void setProbetimeutc(String probetimeutc) {
    this.probetimeutc = probetimeutc;
  }

  public Integer getTrend() {
    return trend;
  }

  public void setTrend(Integer trend) {
    this.trend = trend;
  }

  /**
   * Maps trend codes to labels: 1 gives Static, 2 gives Filling up and 3 gives Emptying. Anything
   * else gives Unknown.
   */
  public String getTrendToString() {
    switch (trend) {
      case 1:
        return "Static";
      case 2:
        return "Filling up";
      case 3:
        return "Emptying";
      default:
        return "Unknown";
    }
  }

  public Integer getAvailability() {
    return availability;
  }

  public void setAvailability(Integer availability) {
    this.availability = availability;
  }

}
