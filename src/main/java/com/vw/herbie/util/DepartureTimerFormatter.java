/*
 * Builds display strings for a departure timer's schedule and time, using a Context's string
 * resources. Both public methods prefer the one-off schedule, fall back to the recurring one, and
 * return null when neither is set. Times are moved from the timer's own zone into the device's
 * zone and get the device zone's short name as a suffix.
 */
package com.vw.herbie.util;

import android.content.Context;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimer;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.DepartureTimerTime;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.OneOffDepartureTimerSchedule;
import com.vw.herbie.data.api.models.vehicles.options.departure_timers.RecurringDepartureTimerSchedule;

import java.util.TimeZone;

public final class DepartureTimerFormatter {

    private final Context context;
    private final DepartureTimer departureTimer;

    public DepartureTimerFormatter(Context context, DepartureTimer departureTimer) {
        this.context = context;
        this.departureTimer = departureTimer;
    }

    public String getScheduleLabel() {
        OneOffDepartureTimerSchedule oneOffDepartureTimerSchedule = departureTimer.getOneOffSchedule();
        RecurringDepartureTimerSchedule recurringDepartureTimerSchedule = departureTimer.getRecurringSchedule();

        if (oneOffDepartureTimerSchedule != null) {
            // The pattern gives the short weekday, the short month with a literal period, the day
            // and the year, in the formatter's default locale.
            return oneOffDepartureTimerSchedule.getDate().getDay().format(org.threeten.bp.format.DateTimeFormatter.ofPattern("E MMM. d, y"));
        }

        if (recurringDepartureTimerSchedule != null) {
            String formatString = context.getString(R.string.label_days_dates_recurring_format_string);
            StringBuilder builder = new StringBuilder();

            // Each known day adds a leading space and then its name, so the joined string starts
            // with a space; an empty day list gives an empty string.
            for (org.threeten.bp.DayOfWeek dayOfWeek : recurringDepartureTimerSchedule.getDaysOfWeek()) {
                String dayString = getDayName(dayOfWeek);

                if (dayString != null) {
                    builder.append(" ").append(dayString);
                }
            }

            // The joined day names fill the format specifier in the resource string.
            return String.format(formatString, builder.toString());
        }

        return null;
    }

    public String getTimeLabel() {
        OneOffDepartureTimerSchedule oneOffDepartureTimerSchedule = departureTimer.getOneOffSchedule();
        RecurringDepartureTimerSchedule recurringDepartureTimerSchedule = departureTimer.getRecurringSchedule();

        if (oneOffDepartureTimerSchedule != null) {
            return formatTime(oneOffDepartureTimerSchedule.getDate().getTime());
        }

        if (recurringDepartureTimerSchedule != null) {
            return formatTime(recurringDepartureTimerSchedule.getTime());
        }

        return null;
    }

    /**
     * Applies the timer's time to today's date, so the offsets on the current day decide the
     * shift: a timer at 8:00 in a zone one hour ahead of the device shows as "7:00 AM" plus the
     * zone name. ZoneId.of throws for an unknown zone id.
     */
    private String formatTime(DepartureTimerTime time) {
        org.threeten.bp.LocalTime localTime = time.getHoursAndMinutes();
        // Today's date at the timer's time in its zone, converted to the device's zone
        org.threeten.bp.ZonedDateTime defaultZoned = org.threeten.bp.ZonedDateTime.of(org.threeten.bp.LocalDate.now(), localTime,
                org.threeten.bp.ZoneId.of(time.getTimeZone())).toOffsetDateTime().atZoneSameInstant(org.threeten.bp.ZoneId.systemDefault());
        TimeZone defaultZone = TimeZone.getDefault();
        // Daylight time is checked at the converted instant, so the short name matches the time
        // shown, whether daylight or standard.
        boolean isDaylight = defaultZoned.getZone().getRules().isDaylightSavings(defaultZoned.toInstant());
        return defaultZoned.format(org.threeten.bp.format.DateTimeFormatter.ofPattern("h:mm a")) + " " + defaultZone.getDisplayName(isDaylight, TimeZone.SHORT);
    }

    /**
     * Maps each weekday to its localized string; the default branch returns null, and
     * getScheduleLabel skips null names.
     */
    private String getDayName(org.threeten.bp.DayOfWeek day) {
        switch (day) {
            case SUNDAY:
                return context.getString(R.string.label_days_dates_sunday);
            case MONDAY:
                return context.getString(R.string.label_days_dates_monday);
            case TUESDAY:
                return context.getString(R.string.label_days_dates_tuesday);
            case WEDNESDAY:
                return context.getString(R.string.label_days_dates_wednesday);
            case THURSDAY:
                return context.getString(R.string.label_days_dates_thursday);
            case FRIDAY:
                return context.getString(R.string.label_days_dates_friday);
            case SATURDAY:
                return context.getString(R.string.label_days_dates_saturday);
            default:
                return null;
        }
    }

}
