/*
 * A Gson model for the conditions attached to one ParkopediaCost. It maps snake_case JSON keys to
 * camelCase fields and offers only plain getters and setters.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

public class ParkopediaCostArg {

  /**
   * Declared as Integer rather than int, so a missing days key leaves null instead of 0.
   */
  @SerializedName("days")
  private Integer days;
  /**
   * Every hour and range field keeps the raw string from the JSON, and this class parses none of
   * them.
   */
  @SerializedName("in_hours")
  private String inHours;
  @SerializedName("out_hours")
  private String outHours;
  @SerializedName("in_from")
  private String inFrom;
  @SerializedName("in_to")
  private String inTo;
  @SerializedName("out_from")
  private String outFrom;
  @SerializedName("out_to")
  private String outTo;
  /**
   * out_upto maps to outUpto, a field separate from outTo.
   */
  @SerializedName("out_upto")
  private String outUpto;

  public Integer getDays() {
    return days;
  }

  public void setDays(Integer days) {
    this.days = days;
  }

  public String getInHours() {
    return inHours;
  }

  public void setInHours(String inHours) {
    this.inHours = inHours;
  }

  public String getOutHours() {
    return outHours;
  }

  public void setOutHours(String outHours) {
    this.outHours = outHours;
  }

  public String getInFrom() {
    return inFrom;
  }

  public void setInFrom(String inFrom) {
    this.inFrom = inFrom;
  }

  public String getInTo() {
    return inTo;
  }

  public void setInTo(String inTo) {
    this.inTo = inTo;
  }

  public String getOutFrom() {
    return outFrom;
  }

  public void setOutFrom(String outFrom) {
    this.outFrom = outFrom;
  }

  public String getOutTo() {
    return outTo;
  }

  public void setOutTo(String outTo) {
    this.outTo = outTo;
  }

  public String getOutUpto() {
    return outUpto;
  }

  public void setOutUpto(String outUpto) {
    this.outUpto = outUpto;
  }

}
