package com.vw.herbie.data.api.models.parkopedia;

/**
 * The outline of a space; the app reads none of its fields.
 */
public class ParkopediaGeometry {
}
