package com.vw.herbie.data.api.models.parkopedia;

/**
 * The sort keys of a space; the app reads none of its fields.
 */
public class ParkopediaSort {
}
