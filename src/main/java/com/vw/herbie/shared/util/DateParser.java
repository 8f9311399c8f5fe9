package com.vw.herbie.shared.util;

public final class DateParser {
    public static org.threeten.bp.e parseDate(String s) {
        org.threeten.bp.e date;

        try {
            // Any parse failure, including a null string, is logged and turns into a null result.
            date = org.threeten.bp.e.a(s);
        } catch (Exception e) {
            date = null;
            c.a.a_2.c("Date string %s is not a valid representation", s);
        }

        return date;
    }
}
