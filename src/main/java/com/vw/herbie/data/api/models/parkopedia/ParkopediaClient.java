/*
 * Describes the single parking search request for Retrofit.
 */
package com.vw.herbie.data.api.models.parkopedia;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkopediaClient {

  @GET("?")
  Call<ParkopediaResponse> searchByLocation(
    @Query("lat") double latitude, @Query("lng") double longitude, @Query("radius") int radius,
    @Query("maxr") int stringRefsLimit, @Query("stringrefs") int stringRef1, @Query("typeids") int typeIds,
    @Query("cid") String cid, @Query("sig") String sig, @Query("apiver") int apiVer
  );

}
