/*
 * Wraps a response payload under a value field; containsValidSuccess is true only when that value
 * is present and passes its own isValid.
 */
package com.vw.herbie.data.api.models;

import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.util.Validators;

public class BaseResponseBody<T extends Validatable> {
    private T value;

    public T getValue() {
        return value;
    }

    public boolean containsValidSuccess() {
        return Validators.isNonNullAndValid(value);
    }
}
