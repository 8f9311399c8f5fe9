/*
 * A Gson model of one price block: an optional maximum stay in minutes, plus lists of costs and
 * times.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParkopediaPrice {

  /**
   * Boxed, so a missing maxstay_mins stays null. The lists likewise stay null when their keys are
   * absent.
   */
  @SerializedName("maxstay_mins")
  private Integer maxstayMins;
  @SerializedName("costs")
  private List<ParkopediaCost> costs = null;
  @SerializedName("times")
  private List<ParkopediaTime> times = null;

  public Integer getMaxstayMins() {
    return maxstayMins;
  }

  public void setMaxstayMins(Integer maxstayMins) {
    this.maxstayMins = maxstayMins;
  }

  public List<ParkopediaCost> getCosts() {
    return costs;
  }

  public void setCosts(List<ParkopediaCost> costs) {
    this.costs = costs;
  }

  public List<ParkopediaTime> getTimes() {
    return times;
  }

  public void setTimes(List<ParkopediaTime> times) {
    this.times = times;
  }

}
