// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Places answered from a Places web service (Google's JSON format), whose base URL is the system
 * property herbie.places.url, read at each call (e.g. "http://127.0.0.1:8080/maps/api/place/").
 * Predictions come from GET {base}autocomplete/json?input=..[&location=lat,lng&radius=m][&types=..],
 * place details from GET {base}details/json?placeid=..&place_id=.. (one request per id). Without
 * the property, or when the service fails, the buffer is empty and its status is a failure.
 */
final class PlacesWebSource implements GeoDataApi {
    static final String URL_PROPERTY = "herbie.places.url";

    private static final int SUCCESS = 0;
    private static final int NETWORK_ERROR = 7;
    private static final int ERROR = 13;
    private static final int TIMEOUT_MILLIS = 10000;

    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            final String query, final LatLngBounds bounds, final AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>() {
            @Override
            protected AutocompletePredictionBuffer produce() {
                return autocomplete(query, bounds, filter);
            }
        };
    }

    @Override
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        if (placeIds == null || placeIds.length == 0) {
            throw new IllegalArgumentException("at least one place id must be given");
        }
        final String[] ids = placeIds.clone();
        return new PendingResult<PlaceBuffer>() {
            @Override
            protected PlaceBuffer produce() {
                return details(ids);
            }
        };
    }

    private static AutocompletePredictionBuffer autocomplete(String query, LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String base = baseUrl();
        if (base == null) {
            return new AutocompletePredictionBuffer(predictions, new Status(ERROR, URL_PROPERTY + " is not set"));
        }
        StringBuilder url = new StringBuilder(base).append("autocomplete/json?input=").append(encode(query));
        if (bounds != null) {
            LatLng center = bounds.getCenter();
            url.append("&location=").append(center.latitude).append(',').append(center.longitude);
            long radius = Math.round(distanceMeters(bounds.southwest, bounds.northeast) / 2);
            if (radius > 0) url.append("&radius=").append(radius);
        }
        String types = filter != null ? filter.webTypes() : null;
        if (types != null) url.append("&types=").append(encode(types));
        try {
            JSONObject json = get(url.toString());
            Status failure = failure(json);
            if (failure != null) return new AutocompletePredictionBuffer(predictions, failure);
            JSONArray items = json.optJSONArray("predictions");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String placeId = text(item, "place_id");
                if (placeId == null) continue;
                String description = text(item, "description");
                if (description == null) description = "";
                JSONObject formatting = item.optJSONObject("structured_formatting");
                String primary = formatting != null ? text(formatting, "main_text") : null;
                String secondary = formatting != null ? text(formatting, "secondary_text") : null;
                int comma = description.indexOf(", ");
                if (primary == null) primary = comma >= 0 ? description.substring(0, comma) : description;
                if (secondary == null) secondary = comma >= 0 && primary.equals(description.substring(0, comma))
                        ? description.substring(comma + 2) : "";
                predictions.add(new AutocompletePrediction(placeId, primary, secondary, query));
            }
            return new AutocompletePredictionBuffer(predictions, new Status(SUCCESS));
        } catch (IOException | JSONException e) {
            return new AutocompletePredictionBuffer(Collections.<AutocompletePrediction>emptyList(),
                    new Status(NETWORK_ERROR, String.valueOf(e)));
        }
    }

    private static PlaceBuffer details(String[] placeIds) {
        List<Place> places = new ArrayList<>();
        String base = baseUrl();
        if (base == null) return new PlaceBuffer(places, new Status(ERROR, URL_PROPERTY + " is not set"));
        try {
            for (String placeId : placeIds) {
                // Both spellings of the id parameter that the web service has accepted.
                JSONObject json = get(base + "details/json?placeid=" + encode(placeId) + "&place_id=" + encode(placeId));
                String status = json.optString("status", "OK");
                if ("NOT_FOUND".equals(status) || "ZERO_RESULTS".equals(status)) continue;
                Status failure = failure(json);
                if (failure != null) return new PlaceBuffer(places, failure);
                JSONObject result = json.optJSONObject("result");
                JSONObject location = result == null ? null
                        : result.optJSONObject("geometry") == null ? null
                        : result.optJSONObject("geometry").optJSONObject("location");
                if (location == null || !location.has("lat") || !location.has("lng")) {
                    return new PlaceBuffer(places, new Status(ERROR, "place " + placeId + " has no location"));
                }
                String name = text(result, "name");
                String id = text(result, "place_id");
                places.add(new Place(id != null ? id : placeId, name != null ? name : "", address(result),
                        new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
            }
            return new PlaceBuffer(places, new Status(SUCCESS));
        } catch (IOException | JSONException e) {
            return new PlaceBuffer(places, new Status(NETWORK_ERROR, String.valueOf(e)));
        }
    }

    /** formatted_address, else vicinity, else "number route, city, state postcode, country" from the components. */
    private static String address(JSONObject result) throws JSONException {
        String formatted = text(result, "formatted_address");
        if (formatted != null) return formatted;
        String vicinity = text(result, "vicinity");
        if (vicinity != null) return vicinity;
        JSONArray components = result.optJSONArray("address_components");
        if (components == null) return "";
        String number = component(components, "street_number", true);
        String route = component(components, "route", false);
        String city = component(components, "locality", false);
        if (city == null) city = component(components, "sublocality", false);
        String state = component(components, "administrative_area_level_1", true);
        String postcode = component(components, "postal_code", true);
        String country = component(components, "country", false);
        List<String> parts = new ArrayList<>();
        String street = join(" ", number, route);
        if (!street.isEmpty()) parts.add(street);
        if (city != null) parts.add(city);
        String region = join(" ", state, postcode);
        if (!region.isEmpty()) parts.add(region);
        if (country != null) parts.add(country);
        return join(", ", parts.toArray(new String[0]));
    }

    private static String component(JSONArray components, String type, boolean shortName) throws JSONException {
        for (int i = 0; i < components.length(); i++) {
            JSONObject component = components.getJSONObject(i);
            JSONArray types = component.optJSONArray("types");
            for (int t = 0; types != null && t < types.length(); t++) {
                if (type.equals(types.optString(t))) {
                    String preferred = text(component, shortName ? "short_name" : "long_name");
                    return preferred != null ? preferred : text(component, shortName ? "long_name" : "short_name");
                }
            }
        }
        return null;
    }

    private static String join(String separator, String... parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (joined.length() > 0) joined.append(separator);
            joined.append(part);
        }
        return joined.toString();
    }

    /** A failure Status for a service answer whose status is neither OK nor ZERO_RESULTS, else null. */
    private static Status failure(JSONObject json) {
        String status = json.optString("status", "OK");
        if ("OK".equals(status) || "ZERO_RESULTS".equals(status)) return null;
        String message = text(json, "error_message");
        return new Status(ERROR, message != null ? status + ": " + message : status);
    }

    private static String text(JSONObject json, String name) {
        return json.isNull(name) ? null : json.optString(name, null);
    }

    private static String baseUrl() {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) return null;
        base = base.trim();
        return base.endsWith("/") ? base : base + "/";
    }

    private static JSONObject get(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " from " + url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                return new JSONObject(body.toString("UTF-8"));
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    private static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
