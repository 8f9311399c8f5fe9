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
 * Predictions come from GET {base}autocomplete/json?input=..[&location=lat,lng&radius=m], place
 * details from GET {base}details/json?placeid=.. (one request per id; an id the service does not
 * know is left out). When the service cannot be reached, the buffer is empty and its status is a
 * failure.
 */
final class PlacesWebSource implements GeoDataApi {
    static final String URL_PROPERTY = "herbie.places.url";

    private static final int SUCCESS = 0;
    private static final int NETWORK_ERROR = 7;
    private static final int TIMEOUT_MILLIS = 10000;

    /**
     * The client and filter arguments are not used here, and the request is built from the query
     * and bounds alone, whereas Play services sends the call through the client and restricts the
     * predictions by the filter's type.
     */
    @Override
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            final String query, final LatLngBounds bounds, AutocompleteFilter filter) {
        return new PendingResult<AutocompletePredictionBuffer>() {
            @Override
            protected AutocompletePredictionBuffer produce() {
                return autocomplete(query, bounds);
            }
        };
    }

    /**
     * The client is not used in this stub either, whereas Play services sends the lookup through
     * it.
     */
    @Override
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, final String... placeIds) {
        return new PendingResult<PlaceBuffer>() {
            @Override
            protected PlaceBuffer produce() {
                return details(placeIds);
            }
        };
    }

    private static AutocompletePredictionBuffer autocomplete(String query, LatLngBounds bounds) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        StringBuilder url = new StringBuilder(System.getProperty(URL_PROPERTY))
                .append("autocomplete/json?input=").append(encode(query));
        if (bounds != null) {
            LatLng center = bounds.getCenter();
            url.append("&location=").append(center.latitude).append(',').append(center.longitude);
            long radius = Math.round(distanceMeters(bounds.southwest, bounds.northeast) / 2);
            if (radius > 0) url.append("&radius=").append(radius);
        }
        try {
            JSONArray items = get(url.toString()).optJSONArray("predictions"); // absent for ZERO_RESULTS
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject formatting = item.getJSONObject("structured_formatting");
                predictions.add(new AutocompletePrediction(item.getString("place_id"),
                        formatting.getString("main_text"), formatting.getString("secondary_text"), query));
            }
            return new AutocompletePredictionBuffer(predictions, new Status(SUCCESS));
        } catch (IOException | JSONException e) {
            return new AutocompletePredictionBuffer(Collections.<AutocompletePrediction>emptyList(),
                    new Status(NETWORK_ERROR));
        }
    }

    private static PlaceBuffer details(String[] placeIds) {
        List<Place> places = new ArrayList<>();
        try {
            for (String placeId : placeIds) {
                JSONObject json = get(System.getProperty(URL_PROPERTY) + "details/json?placeid=" + encode(placeId));
                if (!"OK".equals(json.getString("status"))) continue; // NOT_FOUND
                JSONObject result = json.getJSONObject("result");
                JSONObject location = result.getJSONObject("geometry").getJSONObject("location");
                places.add(new Place(result.getString("name"), result.getString("formatted_address"),
                        new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
            }
            return new PlaceBuffer(places, new Status(SUCCESS));
        } catch (IOException | JSONException e) {
            return new PlaceBuffer(places, new Status(NETWORK_ERROR));
        }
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
            return URLEncoder.encode(value, "UTF-8");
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
