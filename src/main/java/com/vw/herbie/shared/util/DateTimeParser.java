/*
 * Parses an ISO-8601 date-time with offset into an OffsetDateTime; any exception from the parse is
 * caught, logged as a Timber warning, and turned into null.
 */
package com.vw.herbie.shared.util;

import org.threeten.bp.OffsetDateTime;

public final class DateTimeParser {
    public static OffsetDateTime parseDateTime(String s) {
        OffsetDateTime dateTime;

        try {
            dateTime = OffsetDateTime.parse(s);
        } catch (Exception e) {
            dateTime = null;
            timber.log.Timber.w("Date time string %s is not a valid representation", s);
        }

        return dateTime;
    }
}
