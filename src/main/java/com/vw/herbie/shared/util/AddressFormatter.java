/*
 * Builds display and URL strings from an Address by joining whichever of its parts are set, in a
 * fixed order.
 */
package com.vw.herbie.shared.util;

import android.text.TextUtils;

import com.vw.herbie.shared.data.api.models.Address;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AddressFormatter {
  private final Address address;

  public AddressFormatter(Address address) {
    this.address = address;
  }

  public String formatCityStateCountry() {
    return joinNonEmpty(Arrays.asList(address.getCity(), address.getState(), address.getCountry()));
  }

  /**
   * For example, street "a b" and city "c" with the other parts null give "a b, c", which becomes
   * "a+b,+c"; the result is null when no part is set.
   */
  public String formatStreetAddressForUrl() {
    String addressString =
        joinNonEmpty(
            Arrays.asList(
                address.getStreetAddress(),
                address.getCity(),
                address.getState(),
                address.getZipCode(),
                address.getCountry()));

    if (addressString != null) {
      return addressString.replace(" ", "+");
    }

    return null;
  }

  // Joins the non-null parts with ", "; returns null when no part is set.
  private String joinNonEmpty(List<String> values) {
    List<String> nonEmptyValues = new ArrayList<>();

    for (String value : values) {
      if (value != null) {
        nonEmptyValues.add(value);
      }
    }

    // Only nulls are dropped: an empty string is kept, so ["a", "", "c"] gives "a, , c".
    return nonEmptyValues.isEmpty() ? null : TextUtils.join(", ", nonEmptyValues);
  }
}
