package com.vw.herbie.shared.util;

import org.threeten.bp.j;

public final class DateTimeParser {
    public static j parseDateTime(String s) {
        j dateTime;

        try {
            // Any parse failure, including a null string, is logged and turns into a null result.
            dateTime = j.a(s);
        } catch (Exception e) {
            dateTime = null;
            c.a.a_2.c("Date time string %s is not a valid representation", s);
        }

        return dateTime;
    }
}
