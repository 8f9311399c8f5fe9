/*
 * Response body with no fields whose isValid always returns true, so any instance passes
 * validation.
 */
package com.vw.herbie.data.api.models.vehicles.destinations;

import com.vw.herbie.shared.data.Validatable;

public class DeleteAllDestinationsResponseBody implements Validatable {

    @Override
    public boolean isValid() {
        return true;
    }
}
