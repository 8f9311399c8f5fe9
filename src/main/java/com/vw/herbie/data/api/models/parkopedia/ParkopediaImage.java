package com.vw.herbie.data.api.models.parkopedia;

/**
 * A photo of a space; the app reads none of its fields.
 */
public class ParkopediaImage {
}
