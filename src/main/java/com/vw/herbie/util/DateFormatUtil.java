package com.vw.herbie.util;

import android.content.Context;

import com.verizontelematics.vwcarnet.R;

import java.util.Locale;

public final class DateFormatUtil {

    public static String formatSentDate(org.threeten.bp.j messageDate) {
        org.threeten.bp.s localMessageDate = toSystemZone(messageDate);
        StringBuilder dateStr = new StringBuilder();

        // Messages sent before today's midnight in the system zone get their month and day added,
        // as in "3/7, 9:05 AM".
        if (isBeforeToday(localMessageDate)) {
            dateStr.append(localMessageDate.a(org.threeten.bp.format.b_2.a("M'/'d")));
            dateStr.append(", ");
        }

        return dateStr.append(localMessageDate.a(org.threeten.bp.format.b_2.a("h':'mm a"))).toString();
    }

    public static String formatSentDateRelative(Context context, org.threeten.bp.j messageDate) {
        org.threeten.bp.s localMessageDate = toSystemZone(messageDate);

        // Today, and any future time, shows the "today" label.
        if (!isBeforeToday(localMessageDate)) {
            return context.getString(R.string.label_sent_date_today);
        } else if (isYesterday(localMessageDate)) {
            // Yesterday's day name comes from the original zone's date, not the system one.
            return messageDate.c().getDisplayName(org.threeten.bp.format.k.FULL, Locale.US);
        } else {
            return messageDate.a(org.threeten.bp.format.b_2.a("M'/'d'/'yy"));
        }
    }

    private static org.threeten.bp.s toSystemZone(org.threeten.bp.j zonedDateTime) {
        return zonedDateTime.b(org.threeten.bp.p.a());
    }

    private static boolean isBeforeToday(org.threeten.bp.s zonedDateTime) {
        // Today truncated to midnight in the system zone.
        org.threeten.bp.s today = org.threeten.bp.s.a().a(org.threeten.bp.temporal.b_2.DAYS);
        return zonedDateTime.c(today);
    }

    private static boolean isYesterday(org.threeten.bp.s zonedDateTime) {
        org.threeten.bp.s today = org.threeten.bp.s.a().a(org.threeten.bp.temporal.b_2.DAYS);
        org.threeten.bp.s dayBeforeToday = today.b(1L);
        // Because this test is run only after isBeforeToday, it amounts to "sent yesterday".
        return zonedDateTime.b(dayBeforeToday);
    }

}
