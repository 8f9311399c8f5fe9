package com.vw.herbie.data.api.models.parkopedia;

/**
 * The street view of a space; the app reads none of its fields.
 */
public class ParkopediaStreetview {
}
