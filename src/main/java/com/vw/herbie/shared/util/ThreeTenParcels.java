package com.vw.herbie.shared.util;

import android.os.Parcel;

import org.threeten.bp.j;

/**
 * Writes date and time values as their toString text through writeValue and parses them back on
 * read, so null survives the round trip.
 */
public final class ThreeTenParcels {
  public static void writeDateTime(j value, Parcel dest) {
    if (value == null) {
      dest.writeValue(null);
    } else {
      dest.writeValue(dateTimeToString(value));
    }
  }

  public static void writeTime(org.threeten.bp.g value, Parcel dest) {
    if (value == null) {
      dest.writeValue(null);
    } else {
      dest.writeValue(timeToString(value));
    }
  }

  public static void writeDate(org.threeten.bp.e value, Parcel dest) {
    if (value == null) {
      dest.writeValue(null);
    } else {
      dest.writeValue(dateToString(value));
    }
  }

  public static j readDateTime(Parcel source) {
    // Each read must match the writer used for this slot; reading a date where a time was written
    // gives a parse failure and null.
    String dateTimeString = (String) source.readValue(String.class.getClassLoader());

    if (dateTimeString == null) {
      return null;
    } else {
      return dateTimeFromString(dateTimeString);
    }
  }

  public static org.threeten.bp.g readTime(Parcel source) {
    String timeString = (String) source.readValue(String.class.getClassLoader());

    if (timeString == null) {
      return null;
    } else {
      return timeFromString(timeString);
    }
  }

  public static org.threeten.bp.e readDate(Parcel source) {
    String dateString = (String) source.readValue(String.class.getClassLoader());

    if (dateString == null) {
      return null;
    } else {
      return dateFromString(dateString);
    }
  }

  static String dateTimeToString(j value) {
    return value.toString();
  }

  static String timeToString(org.threeten.bp.g value) {
    return value.toString();
  }

  static String dateToString(org.threeten.bp.e value) {
    return value.toString();
  }

  /**
   * Parsing goes through DateTimeParser, so text that does not parse comes back as null rather
   * than throwing.
   */
  static j dateTimeFromString(String value) {
    return DateTimeParser.parseDateTime(value);
  }

  static org.threeten.bp.g timeFromString(String value) {
    return TimeParser.parseTime(value);
  }

  static org.threeten.bp.e dateFromString(String value) {
    return DateParser.parseDate(value);
  }
}
