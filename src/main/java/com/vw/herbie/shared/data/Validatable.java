package com.vw.herbie.shared.data;

/**
 * Implemented by objects that can check whether they are valid.
 */
public interface Validatable {
  /**
   * Returns true when the object's state is valid.
   */
  boolean isValid();
}
