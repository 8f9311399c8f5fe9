/*
 * Read-only entry that Gson fills by the annotated keys. A missing "days" leaves 0, with no day
 * bit set, and missing times stay null.
 */
package com.vw.herbie.data.api.models.parkopedia;

import com.google.gson.annotations.SerializedName;

/**
 * One opening-hours entry: a bit mask of weekdays (see ParkopediaUtils.describeDays) and the times
 * of day, such as "07:00" to "22:00".
 */
public class ParkopediaOpeningHour {

  @SerializedName("days")
  private int days;
  @SerializedName("from")
  private String from;
  @SerializedName("to")
  private String to;

  public int getDays() {
    return days;
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

}
