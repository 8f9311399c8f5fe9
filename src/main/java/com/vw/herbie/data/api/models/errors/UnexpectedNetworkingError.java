/*
 * Marker subtype of NetworkingError with no methods of its own; the invalid-body, charset, JSON
 * and unknown error types implement it.
 */
package com.vw.herbie.data.api.models.errors;

import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface UnexpectedNetworkingError extends NetworkingError {
}
