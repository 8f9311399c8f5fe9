package com.vw.herbie.data.api.models.parkopedia;

/**
 * A search filter the server offers; the app reads none of its fields.
 */
public class ParkopediaFilter {
}
