/*
 * Helpers for the parking search. They give the search address, which a system property can
 * override, and an MD5 request signature built from the coordinates and a private client value.
 * From a ParkopediaSpace they derive the display texts. Price and amount share findDisplayCost,
 * which prefers a 60-minute cost. The open-or-closed status compares the device clock with the
 * space's opening hours. The day list turns the same weekday mask into locale names.
 */
package com.vw.herbie.util.options;

import com.vw.herbie.data.api.models.parkopedia.ParkopediaCost;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaOpeningHour;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaPrice;
import com.vw.herbie.data.api.models.parkopedia.ParkopediaSpace;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Parkopedia search address, request signature and booking link, and the texts shown for a space:
 * its price, whether it is open now, and its days and hours.
 */
public final class ParkopediaUtils {

    /**
     * The search address can be set with this system property, e.g. to point at a local server.
     */
    public static final String SEARCH_URL_PROPERTY = "herbie.parkopedia.url";
    /**
     * Used whenever the system property is not set.
     */
    private static final String SEARCH_BASE_URL = "https://api.parkopedia.com/v25/search/";
    private static final String BOOKING_URL = "https://en.parkopedia.com/parking/reserve/?space_id=";
    /**
     * Private and used only as the hashing suffix in getSearchSignature.
     */
    private static final String CLIENT_SECRET = "YOUR_PARKOPEDIA_CLIENT_SECRET";
    /**
     * Prices per this many minutes are the ones shown per hour.
     */
    private static final String HOURLY_DURATION = "60";

    private ParkopediaUtils() {
    }

    public static String getSearchBaseUrl() {
        // Read on every call, so a property set before a search, as AppTest does, takes effect
        // without a rebuild.
        return System.getProperty(SEARCH_URL_PROPERTY, SEARCH_BASE_URL);
    }

    /**
     * The request signature: the MD5 hex of the location query followed by the client secret.
     */
    public static String getSearchSignature(double latitude, double longitude) {
        // Double.toString writes the coordinates, e.g. 51.5 and -0.12 give "lat=51.5&lng=-0.12".
        // The signature covers exactly this text.
        String query = "lat=" + latitude + "&lng=" + longitude;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((query + CLIENT_SECRET).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits. A negative byte prints as unsigned
                // (-1 gives "ff"), so the 16-byte digest makes 32 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // A standard Java runtime must provide both MD5 and UTF-8, so these checked exceptions
            // are rethrown unchecked instead of being passed to callers.
            throw new IllegalStateException(e);
        }
    }

    public static String getBookingUrl(String spaceId) {
        // The id is appended as given. A null id produces the text "null" at the end.
        return BOOKING_URL + spaceId;
    }

    /**
     * The text of the space's hourly cost, else of its first cost; null when it has none.
     */
    public static String getPriceText(ParkopediaSpace space) {
        ParkopediaCost cost = findDisplayCost(space);
        return cost == null ? null : cost.getText();
    }

    /**
     * The short amount for the map marker, such as "$4"; null when the space has no cost.
     */
    public static String getPriceAmount(ParkopediaSpace space) {
        ParkopediaCost cost = findDisplayCost(space);
        if (cost == null) {
            return null;
        }
        // Falls back to the full cost text when there is no rounded amount, so the marker still
        // shows something.
        return cost.getAmountRounded() != null ? cost.getAmountRounded() : cost.getText();
    }

    /**
     * "Open" or "Closed" by the space's opening hours at the device's current day and time; null
     * when the hours are unknown.
     */
    public static String getOpeningStatus(ParkopediaSpace space) {
        List<ParkopediaOpeningHour> hours = space.getOpeninghours();
        if (hours == null || hours.isEmpty()) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        // Calendar counts Sunday as 1; the masks count Monday as bit 0.
        int todayBit = 1 << ((now.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        // Zero-padded 24-hour text, so a plain string comparison orders times correctly, e.g.
        // "09:05" sorts before "17:30".
        String time = String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        for (ParkopediaOpeningHour hour : hours) {
            // The start time is inclusive and the end time exclusive: with 08:00 to 18:00 the
            // space is open at 08:00 and closed at 18:00. An entry missing either time is skipped.
            if ((hour.getDays() & todayBit) != 0
                    && hour.getFrom() != null && hour.getTo() != null
                    && hour.getFrom().compareTo(time) <= 0 && time.compareTo(hour.getTo()) < 0) {
                return "Open";
            }
        }
        // Reached when hours exist but none of them covers the current day and time.
        return "Closed";
    }

    /**
     * The short names of the weekdays in a mask whose bit 0 is Monday and bit 6 is Sunday.
     */
    public static Collection<String> describeDays(int days) {
        // The array is indexed by Calendar day constants, from 1 for Sunday to 7 for Saturday,
        // with slot 0 unused. The names follow the default locale.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        List<String> described = new ArrayList<>();
        for (int bit = 0; bit < 7; bit++) {
            if ((days & (1 << bit)) != 0) {
                // Bit 0 (Monday) gives (0+1)%7+1 = 2, Calendar.MONDAY. Bit 6 (Sunday) gives 7%7+1
                // = 1, Calendar.SUNDAY. The result lists days from Monday on, and bits above 6 are
                // ignored.
                described.add(names[(bit + 1) % 7 + 1]);
            }
        }
        return described;
    }

    public static String formatTimeRange(String from, String to) {
        // Both ends are shown as given, e.g. "08:00 - 18:00".
        return from + " - " + to;
    }

    private static ParkopediaCost findDisplayCost(ParkopediaSpace space) {
        if (space.getPriceSchema() == null || space.getPriceSchema().getPrices() == null) {
            return null;
        }
        ParkopediaCost first = null;
        // Prices, and costs within each price, are walked in list order, and a price with no costs
        // is skipped.
        for (ParkopediaPrice price : space.getPriceSchema().getPrices()) {
            if (price.getCosts() == null) {
                continue;
            }
            for (ParkopediaCost cost : price.getCosts()) {
                // The first 60-minute cost returns at once. Otherwise the earliest cost seen is
                // kept as the fallback, and null means no price had any cost.
                if (HOURLY_DURATION.equals(cost.getDur())) {
                    return cost;
                }
                if (first == null) {
                    first = cost;
                }
            }
        }
        return first;
    }
}
