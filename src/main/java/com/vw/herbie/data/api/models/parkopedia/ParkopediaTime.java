/*
 * In ParkopediaOpeningHour the days field is an int, but here the day arrives as a string, so it
 * must be parsed before its bits can be read. Missing keys leave null.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

/**
 * The days and hours a price applies to. The day is the server's string holding a bit mask of
 * weekdays (see ParkopediaUtils.describeDays); from and to are times of day such as "08:00".
 */
public class ParkopediaTime {

  @SerializedName("day")
  private String day;
  @SerializedName("from")
  private String from;
  @SerializedName("to")
  private String to;

  public String getDay() {
    return day;
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

}
