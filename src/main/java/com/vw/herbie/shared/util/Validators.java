/*
 * Static checks for ranges, strings and Validatable objects; each one tests for null itself
 * instead of dereferencing it.
 */
package com.vw.herbie.shared.util;

import com.vw.herbie.shared.data.Validatable;

import java.util.List;

public final class Validators {
  /**
   * The bounds are inclusive, so 90 and -180 pass; NaN fails every comparison and is rejected.
   */
  public static boolean isValidCoordinates(Double latitude, Double longitude) {
    return latitude != null
        && longitude != null
        && -90 <= latitude
        && latitude <= 90
        && -180 <= longitude
        && longitude <= 180;
  }

  public static boolean isValidPercentage(Integer value) {
    return value != null && value >= 0 && value <= 100;
  }

  public static boolean isNonNegative(Integer value) {
    return value != null && value >= 0;
  }

  public static boolean isNonNegativeLong(Long value) {
    return value != null && 0L <= value;
  }

  /**
   * Null passes; only a present object is asked isValid.
   */
  public static boolean isNullOrValid(Validatable validatable) {
    return validatable == null || validatable.isValid();
  }

  /**
   * Unlike allNonNullAndValid, a null list passes here, while a null entry inside the list still
   * fails; an empty list passes.
   */
  public static boolean allValidOrNull(List<? extends Validatable> list) {
    if (list == null) {
      return true;
    }

    for (Validatable v : list) {
      if (!isNonNullValid(v)) {
        return false;
      }
    }

    return true;
  }

  public static boolean isNonNullValid(Validatable validatable) {
    return validatable != null && validatable.isValid();
  }

  /**
   * A null list fails, but an empty list still passes.
   */
  public static boolean allNonNullAndValid(List<? extends Validatable> list) {
    if (list == null) {
      return false;
    }

    for (Validatable v : list) {
      if (!isNonNullValid(v)) {
        return false;
      }
    }

    return true;
  }

  /**
   * Whitespace-only text counts as blank because it is trimmed before the emptiness check.
   */
  public static boolean isBlank(String value) {
    return value == null || value.trim().isEmpty();
  }

  public static boolean isNotBlank(String value) {
    return !isBlank(value);
  }

  // Other names the callers use for the checks above.
  public static boolean isNonNullAndValid(Validatable validatable) { return isNonNullValid(validatable); }

  public static boolean isNotNullAndValid(Validatable validatable) { return isNonNullValid(validatable); }

  public static boolean isValid(Validatable validatable) { return isNonNullValid(validatable); }

  public static boolean isValidObject(Validatable validatable) { return isNonNullValid(validatable); }

  public static boolean isPresentAndValid(Validatable validatable) { return isNonNullValid(validatable); }

  public static boolean isValidOrNull(Validatable validatable) { return isNullOrValid(validatable); }

  /**
   * True for null as well as for an object whose isValid returns false.
   */
  public static boolean isNullOrInvalid(Validatable validatable) { return !isNonNullValid(validatable); }
}
