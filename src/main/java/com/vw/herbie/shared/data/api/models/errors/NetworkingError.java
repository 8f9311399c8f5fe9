package com.vw.herbie.shared.data.api.models.errors;

/**
 * Error of a network request that can describe itself for debugging.
 */
public interface NetworkingError {

  /**
   * Returns free text describing the failure for logs and debugging. There is no fixed format.
   */
  String getDebugInfoString();
}
