package com.vw.herbie.shared.util;

public final class TimeParser {
    public static org.threeten.bp.LocalTime parseTime(String s) {
        org.threeten.bp.LocalTime time;

        try {
            // Any parse failure, including a null string, is logged and turns into a null result.
            time = org.threeten.bp.LocalTime.parse(s);
        } catch (Exception e) {
            time = null;
            timber.log.Timber.w("Time string %s is not a valid representation", s);
        }

        return time;
    }
}
