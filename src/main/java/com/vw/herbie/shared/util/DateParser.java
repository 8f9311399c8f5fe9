/*
 * Parses an ISO-8601 local date string; any exception from the parse is caught, logged as a Timber
 * warning, and turned into null.
 */
package com.vw.herbie.shared.util;

public final class DateParser {
    public static org.threeten.bp.LocalDate parseDate(String s) {
        org.threeten.bp.LocalDate date;

        try {
            date = org.threeten.bp.LocalDate.parse(s);
        } catch (Exception e) {
            date = null;
            timber.log.Timber.w("Date string %s is not a valid representation", s);
        }

        return date;
    }
}
