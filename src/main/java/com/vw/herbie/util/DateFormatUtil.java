/*
 * Formats message timestamps for display after moving them into the device's default time zone.
 * formatSentDate gives only the time for today and adds month/day for earlier days.
 * formatSentDateRelative gives a localized "today" label, a full US-English weekday name for
 * yesterday, or a numeric date.
 */
package com.vw.herbie.util;

import android.content.Context;

import com.verizontelematics.vwcarnet.R;

import java.util.Locale;

public final class DateFormatUtil {

    public static String formatSentDate(org.threeten.bp.OffsetDateTime messageDate) {
        org.threeten.bp.ZonedDateTime localMessageDate = toSystemZone(messageDate);
        StringBuilder dateStr = new StringBuilder();

        if (isBeforeToday(localMessageDate)) {
            // A message at 14:05 three days ago gives month/day, then ", 2:05 PM"; a message from
            // today gives just "2:05 PM".
            dateStr.append(localMessageDate.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("M'/'d")));
            dateStr.append(", ");
        }

        return dateStr.append(localMessageDate.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("h':'mm a"))).toString();
    }

    public static String formatSentDateRelative(Context context, org.threeten.bp.OffsetDateTime messageDate) {
        org.threeten.bp.ZonedDateTime localMessageDate = toSystemZone(messageDate);

        // Anything at or after local midnight counts as today, including future timestamps.
        if (!isBeforeToday(localMessageDate)) {
            return context.getString(R.string.label_sent_date_today);
        } else if (isYesterday(localMessageDate)) {
            // Yesterday's day name comes from the system zone's date.
            return localMessageDate.getDayOfWeek().getDisplayName(org.threeten.bp.format.TextStyle.FULL, Locale.US);
        } else {
            // Month/day/two-digit year without zero padding.
            return localMessageDate.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("M'/'d'/'yy"));
        }
    }

    private static org.threeten.bp.ZonedDateTime toSystemZone(org.threeten.bp.OffsetDateTime zonedDateTime) {
        return zonedDateTime.atZoneSameInstant(org.threeten.bp.ZoneId.systemDefault());
    }

    private static boolean isBeforeToday(org.threeten.bp.ZonedDateTime zonedDateTime) {
        // now() uses the system default zone, the same zone toSystemZone uses, so both sides are
        // compared in one zone.
        org.threeten.bp.ZonedDateTime today = org.threeten.bp.ZonedDateTime.now().truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS);
        return zonedDateTime.isBefore(today);
    }

    /**
     * Reached only after isBeforeToday is true, so this means strictly after midnight yesterday; a
     * message at exactly that midnight falls through to the numeric date.
     */
    private static boolean isYesterday(org.threeten.bp.ZonedDateTime zonedDateTime) {
        org.threeten.bp.ZonedDateTime today = org.threeten.bp.ZonedDateTime.now().truncatedTo(org.threeten.bp.temporal.ChronoUnit.DAYS);
        org.threeten.bp.ZonedDateTime dayBeforeToday = today.minusDays(1L);
        return zonedDateTime.isAfter(dayBeforeToday);
    }

}
