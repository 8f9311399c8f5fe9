/*
 * Provides a single shared client for a parking search service, built lazily on top of BaseApi's
 * Retrofit setup, with its base URL taken from ParkopediaUtils. searchByLocation signs the
 * coordinates, fills the fixed query values and enqueues the request. Results therefore reach the
 * caller's Callback asynchronously.
 */
package com.vw.herbie.data.api.models.parkopedia;

import retrofit2.Call;
import retrofit2.Callback;

import com.vw.herbie.data.api.BaseApi;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.util.options.ParkopediaUtils;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ParkopediaApi extends BaseApi implements IParkopediaApi {

  private final ParkopediaClient client;
  /**
   * Created on the first getSharedInstance call while holding the class lock. Later calls return
   * the same object.
   */
  private static ParkopediaApi sharedInstance;

  public static ParkopediaApi getSharedInstance() {
    synchronized (ParkopediaApi.class) {
      if (sharedInstance == null) {
        sharedInstance = new ParkopediaApi();
      }
    }
    return sharedInstance;
  }

  @Override
  protected final void customizeOkHttpClient(OkHttpClient.Builder ohbuilder) {
    // Logs full request and response bodies through Timber under the tag Network.
    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
            message ->
              timber.log.Timber.tag("Network").i(message)
    );
    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    ohbuilder.addInterceptor(interceptor);
  }

  @Override
  protected String getBaseUrl() {
    return ParkopediaUtils.getSearchBaseUrl();
  }

  private ParkopediaApi() {
    super();
    // Retrofit builds the ParkopediaClient implementation once, here, and every search reuses it.
    client = getConfiguredRetrofitInstance().create(ParkopediaClient.class);
  }

  @Override
  public void searchByLocation(Location location,
                               int radius,
                               Callback<ParkopediaResponse> cb) {
    // The signature depends only on latitude and longitude, which are sent alongside it in the
    // same request.
    String signature =
      ParkopediaUtils.getSearchSignature(location.getLatitude(), location.getLongitude());
    // Arguments follow ParkopediaClient's parameter order: radius, then 10, 1 and 4 for maxr,
    // stringrefs and typeids, the client id as cid, the signature as sig, and 25 as apiver.
    Call<ParkopediaResponse> call = client.searchByLocation(
      location.getLatitude(), location.getLongitude(),
      radius, 10, 1, 4,
      "YOUR_PARKOPEDIA_CLIENT_ID",
      signature, 25
    );
    // enqueue returns at once. Retrofit runs the call in the background and reports either the
    // response or the failure to cb.
    call.enqueue(cb);

  }

}
