/*
 * A lazily created singleton whose constructor builds Retrofit at once, so the URL property is
 * read only the first time getSharedInstance runs; later changes to it have no effect. Each search
 * adds the app's client id as the key parameter. It passes Retrofit's plain Callback through, so
 * answers skip BaseCallback's session handling and arrive on the main thread.
 */
package com.vw.herbie.data.api;

import com.vw.herbie.data.api.models.navigation.TextSearchWrapper;
import com.vw.herbie.util.AppInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Client of the Google Places web service, keyed with the app's client id. Its address can be set
 * with the system property herbie.places.web.url, e.g. to point at a local server.
 */
public final class GooglePlacesWebApi extends BaseApi implements IGooglePlacesWebApi {

    public static final String URL_PROPERTY = "herbie.places.web.url";
    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/place/";

    interface PlacesWebClient {
        @GET("textsearch/json")
        Call<TextSearchWrapper> getTextSearchResult(@Query("query") String query,
                                                    @Query("location") String location,
                                                    @Query("radius") int radius,
                                                    @Query("key") String key);
    }

    private static GooglePlacesWebApi sharedInstance;

    public static GooglePlacesWebApi getSharedInstance() {
        synchronized (GooglePlacesWebApi.class) {
            if (sharedInstance == null) {
                sharedInstance = new GooglePlacesWebApi();
            }
            return sharedInstance;
        }
    }

    private final PlacesWebClient client;

    private GooglePlacesWebApi() {
        client = getConfiguredRetrofitInstance().create(PlacesWebClient.class);
    }

    @Override
    protected String getBaseUrl() {
        // An override must also end in "/" for Retrofit to accept it; the relative path
        // "textsearch/json" is then appended to it.
        return System.getProperty(URL_PROPERTY, BASE_URL);
    }

    @Override
    public void getTextSearchResult(String query, String location, int radius, Callback<TextSearchWrapper> callback) {
        client.getTextSearchResult(query, location, radius, AppInfo.getInstance().getClientId()).enqueue(callback);
    }
}
