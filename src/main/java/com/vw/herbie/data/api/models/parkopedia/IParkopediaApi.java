package com.vw.herbie.data.api.models.parkopedia;

import retrofit2.Callback;

import com.vw.herbie.shared.data.api.models.Location;

/**
 * Parking search contract; results arrive asynchronously through the callback.
 */
interface IParkopediaApi {

  /**
   * Searches for parking around a location and returns the operation result
   * through the callback object.
   *
   * @param location specific geographic coordinates to define where the parking should be searched
   *                 for.
   * @param radius   specified radius that defines the bounds of the search.
   * @param cb       callback used to inform subscribers that the operation has been completed.
   */
  void searchByLocation(Location location,
                        int radius,
                        Callback<ParkopediaResponse> cb);

}
