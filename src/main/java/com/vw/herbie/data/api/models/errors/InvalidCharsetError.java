/*
 * Reports a charset problem through a fixed debug string with no details.
 */
package com.vw.herbie.data.api.models.errors;

public class InvalidCharsetError implements UnexpectedNetworkingError {

    @Override
    public String getDebugInfoString() {
        return "Error type: Invalid Charset.";
    }
}
