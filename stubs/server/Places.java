// Stand-in for the Google Places web service and the Parkopedia search, which cannot be reached
// here: a small list of places and parking spaces, and the answers computed from it for the query.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers, in Google's and Parkopedia's JSON formats:
 * GET /maps/api/place/textsearch/json?query=..[&location=lat,lng&radius=m] (places whose name or
 * address holds every word of the query, nearest first), .../autocomplete/json?input=.. (the same
 * match, at most 5), .../details/json?placeid=.., and
 * GET /parkopedia/?lat&lng&radius[&maxr] (the spaces within the radius, nearest first).
 */
public final class Places {

    public static final String PLACES_PATH = "/maps/api/place/";
    public static final String PARKOPEDIA_PATH = "/parkopedia/";

    public static final class Place {
        public String id;
        public String name;
        public String number;
        public String route;
        public String city;
        public String state;
        public String stateName;
        public String postcode;
        public String country;
        public String countryName;
        public double lat;
        public double lng;

        String address() {
            return number + " " + route + ", " + city + ", " + state + " " + postcode + ", USA";
        }
    }

    public static final class Space {
        public int id;
        public String title;
        public String street;
        public String city;
        public String state;
        public String postcode;
        public double lat;
        public double lng;
        /** Price per hour, e.g. 6.0 for "$6.00". */
        public double hourly;
        public int features;
        public int restrictions;
        public int cashTypes;
        public String phone;
        /** Opening days, bit 0 Monday to bit 6 Sunday. */
        public int days;
        public String opens = "00:00";
        public String closes = "24:00";
        /** Longest stay and its price, e.g. 240 and 18.0 for "Up to 4 hours" at "$18.00". */
        public int maxStayMins;
        public double maxStayPrice;
    }

    /** Place list and parking spaces; tests may change them. */
    public final List<Place> places = new ArrayList<>();
    public final List<Space> spaces = new ArrayList<>();

    Places() {
        place("pl-compass", "Compass Coffee", "1535", "7th St NW", "20001", 38.9096, -77.0219);
        place("pl-bluebottle", "Blue Bottle Coffee", "1046", "Potomac St NW", "20007", 38.9045, -77.0651);
        place("pl-peets", "Peet's Coffee", "1701", "Pennsylvania Ave NW", "20006", 38.8990, -77.0395);
        place("pl-lincoln", "Lincoln Memorial", "2", "Lincoln Memorial Cir NW", "20037", 38.8893, -77.0502);
        place("pl-airspace", "National Air and Space Museum", "600", "Independence Ave SW", "20560", 38.8882, -77.0199);
        place("pl-union", "Union Station", "50", "Massachusetts Ave NE", "20002", 38.8973, -77.0063);
        space(101, "Lafayette Square Garage", "800 17th St NW", "20006", 38.8999, -77.0366, 6.0, 1 | 2 | 4, 0, 1 | 2, "+1 202 555 0141", 127, 240, 18.0);
        space(102, "Ellipse Street Parking", "E St NW", "20004", 38.8950, -77.0365, 2.3, 0, 8, 2 | 8, null, 63, 120, 4.6);
        space(103, "Farragut Square Parking", "1001 17th St NW", "20036", 38.9020, -77.0390, 8.0, 1 | 16, 1, 2, "+1 202 555 0162", 31, 600, 26.0);
        space(104, "Union Station Garage", "50 Massachusetts Ave NE", "20002", 38.8985, -77.0060, 4.0, 1 | 4 | 8, 4, 1 | 2 | 4, "+1 202 555 0177", 127, 1440, 22.0);
    }

    private void place(String id, String name, String number, String route, String postcode, double lat, double lng) {
        Place p = new Place();
        p.id = id;
        p.name = name;
        p.number = number;
        p.route = route;
        p.city = "Washington";
        p.state = "DC";
        p.stateName = "District of Columbia";
        p.postcode = postcode;
        p.country = "US";
        p.countryName = "United States";
        p.lat = lat;
        p.lng = lng;
        places.add(p);
    }

    private void space(int id, String title, String street, String postcode, double lat, double lng, double hourly,
                       int features, int restrictions, int cashTypes, String phone, int days, int maxStayMins,
                       double maxStayPrice) {
        Space s = new Space();
        s.id = id;
        s.title = title;
        s.street = street;
        s.city = "Washington";
        s.state = "DC";
        s.postcode = postcode;
        s.lat = lat;
        s.lng = lng;
        s.hourly = hourly;
        s.features = features;
        s.restrictions = restrictions;
        s.cashTypes = cashTypes;
        s.phone = phone;
        s.days = days;
        s.maxStayMins = maxStayMins;
        s.maxStayPrice = maxStayPrice;
        spaces.add(s);
    }

    /** The answer for a path below PLACES_PATH or PARKOPEDIA_PATH; null when nothing matches. */
    synchronized JsonObject answer(String path, String rawQuery) {
        Map<String, String> q = query(rawQuery);
        // No key parameter is read on any path; Google's Places web service answers REQUEST_DENIED
        // when the key is missing or not valid.
        if (path.equals(PLACES_PATH + "textsearch/json")) return textSearch(q);
        if (path.equals(PLACES_PATH + "autocomplete/json")) return autocomplete(q);
        if (path.equals(PLACES_PATH + "details/json")) return details(q);
        if (path.equals(PARKOPEDIA_PATH)) return parkopedia(q);
        return null;
    }

    private JsonObject textSearch(Map<String, String> q) {
        JsonArray results = new JsonArray();
        // Here location and radius drop every place outside the circle and sort the rest nearest
        // first, whereas Google's Text Search only biases results toward that circle and ranks
        // them by relevance, so farther places can still come back there.
        for (Place p : matches(q.get("query"), q.get("location"), radius(q))) {
            JsonObject o = new JsonObject();
            o.addProperty("place_id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("formatted_address", p.address());
            o.add("geometry", geometry(p));
            results.add(o);
        }
        // All matches come in one list with no next_page_token, while Google's Text Search returns
        // at most 20 results per page and gives a token for the next page.
        JsonObject out = status(results.size() > 0 ? "OK" : "ZERO_RESULTS");
        out.add("results", results);
        return out;
    }

    private JsonObject autocomplete(Map<String, String> q) {
        JsonArray predictions = new JsonArray();
        // The circle filters predictions here, whereas Google's Autocomplete treats location and
        // radius only as a bias unless strictbounds is also sent.
        for (Place p : matches(q.get("input"), q.get("location"), radius(q))) {
            if (predictions.size() == 5) break;
            JsonObject formatting = new JsonObject();
            formatting.addProperty("main_text", p.name);
            formatting.addProperty("secondary_text", p.address());
            JsonObject o = new JsonObject();
            o.addProperty("place_id", p.id);
            o.addProperty("description", p.name + ", " + p.address());
            o.add("structured_formatting", formatting);
            predictions.add(o);
        }
        JsonObject out = status(predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        out.add("predictions", predictions);
        return out;
    }

    private JsonObject details(Map<String, String> q) {
        String id = q.get("placeid");
        for (Place p : places) {
            if (p.id.equals(id)) {
                JsonObject result = new JsonObject();
                result.addProperty("place_id", p.id);
                result.addProperty("name", p.name);
                result.addProperty("formatted_address", p.address());
                result.add("geometry", geometry(p));
                JsonArray components = new JsonArray();
                components.add(component(p.number, p.number, "street_number"));
                components.add(component(p.route, p.route, "route"));
                components.add(component(p.city, p.city, "locality"));
                components.add(component(p.stateName, p.state, "administrative_area_level_1"));
                components.add(component(p.postcode, p.postcode, "postal_code"));
                components.add(component(p.countryName, p.country, "country"));
                result.add("address_components", components);
                JsonObject out = status("OK");
                out.add("result", result);
                return out;
            }
        }
        // A missing placeid also lands here as NOT_FOUND; Google's Place Details answers
        // INVALID_REQUEST when placeid is missing.
        return status("NOT_FOUND");
    }

    private JsonObject parkopedia(Map<String, String> q) {
        if (!q.containsKey("lat") || !q.containsKey("lng")) {
            return status("INVALID_REQUEST");
        }
        final double lat = Double.parseDouble(q.get("lat"));
        final double lng = Double.parseDouble(q.get("lng"));
        double radius = q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 500;
        int max = q.containsKey("maxr") ? Integer.parseInt(q.get("maxr")) : 10;
        List<Space> near = new ArrayList<>();
        for (Space s : spaces) {
            if (distance(lat, lng, s.lat, s.lng) <= radius) near.add(s);
        }
        near.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
        JsonArray list = new JsonArray();
        for (Space s : near) {
            if (list.size() == max) break;
            list.add(spaceJson(s, (int) Math.round(distance(lat, lng, s.lat, s.lng))));
        }
        JsonObject result = new JsonObject();
        result.addProperty("maplat", lat);
        result.addProperty("maplng", lng);
        result.addProperty("mapzoom", 16);
        result.add("spaces", list);
        if ("1".equals(q.get("stringrefs"))) result.add("stringrefs", stringRefs());
        JsonObject out = status("OK");
        out.add("result", result);
        return out;
    }

    private static JsonObject spaceJson(Space s, int distance) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("title", s.title);
        JsonArray addresses = new JsonArray();
        addresses.add(s.street);
        o.add("addresses", addresses);
        o.addProperty("street", s.street);
        o.addProperty("city", s.city);
        o.addProperty("state", s.state);
        o.addProperty("postcode", s.postcode);
        o.addProperty("country", "USA");
        o.addProperty("lat", s.lat);
        o.addProperty("lng", s.lng);
        o.addProperty("distance", distance);
        o.addProperty("features", s.features);
        o.addProperty("grestr", s.restrictions);
        o.addProperty("ctype", s.cashTypes);
        if (s.phone != null) o.addProperty("phone", s.phone);
        JsonObject hours = new JsonObject();
        hours.addProperty("days", s.days);
        hours.addProperty("from", s.opens);
        hours.addProperty("to", s.closes);
        JsonArray openingHours = new JsonArray();
        openingHours.add(hours);
        o.add("openinghours", openingHours);
        JsonArray costs = new JsonArray();
        costs.add(cost(s.hourly, 60, "1 hour"));
        costs.add(cost(s.maxStayPrice, s.maxStayMins, "Up to " + s.maxStayMins / 60 + " hours"));
        JsonObject time = new JsonObject();
        time.addProperty("day", String.valueOf(s.days));
        time.addProperty("from", s.opens);
        time.addProperty("to", s.closes);
        JsonArray times = new JsonArray();
        times.add(time);
        JsonObject price = new JsonObject();
        price.addProperty("maxstay_mins", s.maxStayMins);
        price.add("costs", costs);
        price.add("times", times);
        JsonArray prices = new JsonArray();
        prices.add(price);
        JsonObject schema = new JsonObject();
        schema.add("prices", prices);
        o.add("priceschema", schema);
        return o;
    }

    private static JsonObject cost(double amount, int minutes, String durText) {
        JsonObject c = new JsonObject();
        c.addProperty("amount", String.format(Locale.US, "%.2f", amount));
        c.addProperty("dur", String.valueOf(minutes));
        c.addProperty("text", String.format(Locale.US, "$%.2f", amount));
        c.addProperty("dur_text", durText);
        c.addProperty("amount_rounded", "$" + Math.round(amount));
        return c;
    }

    /** Display texts by bit value, for the features, restriction and payment masks. */
    private static JsonObject stringRefs() {
        JsonObject refs = new JsonObject();
        refs.add("features", names("Covered", "Security", "Disabled access", "EV charging", "Toilets", "Valet",
                "Open 24 hours", "Car wash"));
        refs.add("grestr", names("Customers only", "Permit holders only", "Height limit", "Maximum stay",
                "No overnight parking", "Residents only"));
        refs.add("ctype", names("Cash", "Credit card", "Debit card", "Mobile app", "Prepaid card"));
        return refs;
    }

    private static JsonObject names(String... texts) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < texts.length; i++) o.addProperty(String.valueOf(1 << i), texts[i]);
        return o;
    }

    private List<Place> matches(String text, String location, double radius) {
        List<Place> found = new ArrayList<>();
        // A missing query or input gives an empty list, so the caller answers ZERO_RESULTS,
        // whereas Google's Text Search and Autocomplete answer INVALID_REQUEST when that required
        // parameter is missing.
        if (text == null || text.trim().isEmpty()) return found;
        String[] words = text.toLowerCase(Locale.US).trim().split("\\s+");
        double[] center = latLng(location);
        for (Place p : places) {
            String haystack = (p.name + " " + p.address()).toLowerCase(Locale.US);
            boolean all = true;
            for (String w : words) all &= haystack.contains(w);
            if (all && (center == null || radius <= 0 || distance(center[0], center[1], p.lat, p.lng) <= radius)) {
                found.add(p);
            }
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(p -> distance(center[0], center[1], p.lat, p.lng)));
        }
        return found;
    }

    /** The search radius in metres, or 0 for none. */
    private static double radius(Map<String, String> q) {
        return q.containsKey("radius") ? Double.parseDouble(q.get("radius")) : 0;
    }

    private static double[] latLng(String location) {
        if (location == null || !location.contains(",")) return null;
        String[] parts = location.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static JsonObject geometry(Place p) {
        JsonObject location = point(p.lat, p.lng);
        JsonObject viewport = new JsonObject();
        viewport.add("northeast", point(p.lat + 0.0015, p.lng + 0.0015));
        viewport.add("southwest", point(p.lat - 0.0015, p.lng - 0.0015));
        JsonObject g = new JsonObject();
        g.add("location", location);
        g.add("viewport", viewport);
        return g;
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        o.add("types", types);
        return o;
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
