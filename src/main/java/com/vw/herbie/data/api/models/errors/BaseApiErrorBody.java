/*
 * Wraps an API error under an error field; it is valid only when that error is present and itself
 * passes ApiError's checks.
 */
package com.vw.herbie.data.api.models.errors;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class BaseApiErrorBody implements Validatable {

    private ApiError error;

    public ApiError getApiError() {
        return error;
    }

    @Override
    public boolean isValid() {
        return Validators.isNonNullAndValid(error);
    }
}
