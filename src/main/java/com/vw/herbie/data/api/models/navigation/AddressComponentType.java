/*
 * Seven address parts, from the street number to the country.
 */
package com.vw.herbie.data.api.models.navigation;

/**
 * The kinds of address part that a Places answer names in an address component's types.
 */
public enum AddressComponentType {
    STREET_NUMBER,
    ROUTE,
    LOCALITY,
    SUBLOCALITY,
    ADMINISTRATIVE_AREA_LEVEL_1,
    POSTAL_CODE,
    COUNTRY
}
