package com.vw.herbie.shared.util;

public final class TimeParser {
    public static org.threeten.bp.g parseTime(String s) {
        org.threeten.bp.g time;

        try {
            // Any parse failure, including a null string, is logged and turns into a null result.
            time = org.threeten.bp.g.a(s);
        } catch (Exception e) {
            time = null;
            c.a.a_2.c("Time string %s is not a valid representation", s);
        }

        return time;
    }
}
