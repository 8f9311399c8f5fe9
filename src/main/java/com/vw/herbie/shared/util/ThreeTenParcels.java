/*
 * Moves optional ThreeTen date and time values through a Parcel as their toString text, so a null
 * written here reads back as null. Each read method must be called at the same position and for
 * the same type as its matching write, because all three write methods store a plain String value.
 * Reading back goes through DateTimeParser, TimeParser and DateParser, which turn unparseable text
 * into null instead of throwing.
 */
package com.vw.herbie.shared.util;

import android.os.Parcel;

import org.threeten.bp.OffsetDateTime;

public final class ThreeTenParcels {
  public static void writeDateTime(OffsetDateTime value, Parcel dest) {
    // writeValue records a null marker that readValue returns as null, so absence is kept without
    // a separate flag.
    if (value == null) {
      dest.writeValue(null);
    } else {
      dest.writeValue(dateTimeToString(value));
    }
  }

  public static void writeTime(org.threeten.bp.LocalTime value, Parcel dest) {
    if (value == null) {
      dest.writeValue(null);
    } else {
      dest.writeValue(timeToString(value));
    }
  }

  public static void writeDate(org.threeten.bp.LocalDate value, Parcel dest) {
    if (value == null) {
      dest.writeValue(null);
    } else {
      dest.writeValue(dateToString(value));
    }
  }

  public static OffsetDateTime readDateTime(Parcel source) {
    // The cast assumes the slot holds a String or null, which is what the write methods here put
    // there.
    String dateTimeString = (String) source.readValue(String.class.getClassLoader());

    if (dateTimeString == null) {
      return null;
    } else {
      return dateTimeFromString(dateTimeString);
    }
  }

  public static org.threeten.bp.LocalTime readTime(Parcel source) {
    String timeString = (String) source.readValue(String.class.getClassLoader());

    if (timeString == null) {
      return null;
    } else {
      return timeFromString(timeString);
    }
  }

  public static org.threeten.bp.LocalDate readDate(Parcel source) {
    String dateString = (String) source.readValue(String.class.getClassLoader());

    if (dateString == null) {
      return null;
    } else {
      return dateFromString(dateString);
    }
  }

  static String dateTimeToString(OffsetDateTime value) {
    return value.toString();
  }

  static String timeToString(org.threeten.bp.LocalTime value) {
    return value.toString();
  }

  static String dateToString(org.threeten.bp.LocalDate value) {
    return value.toString();
  }

  static OffsetDateTime dateTimeFromString(String value) {
    return DateTimeParser.parseDateTime(value);
  }

  static org.threeten.bp.LocalTime timeFromString(String value) {
    return TimeParser.parseTime(value);
  }

  static org.threeten.bp.LocalDate dateFromString(String value) {
    return DateParser.parseDate(value);
  }
}
