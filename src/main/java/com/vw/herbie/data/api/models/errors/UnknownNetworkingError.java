/*
 * Stands for an unclassified networking failure and gives only a fixed debug string.
 */
package com.vw.herbie.data.api.models.errors;

public class UnknownNetworkingError implements UnexpectedNetworkingError {

    @Override
    public String getDebugInfoString() {
        return "Error type: Unknown.";
    }
}
