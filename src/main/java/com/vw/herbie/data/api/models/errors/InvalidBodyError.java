/*
 * Reports a response body that could not be used. Its debug string carries the raw text under a
 * fixed header, which reads the same as InvalidJsonError's.
 */
package com.vw.herbie.data.api.models.errors;

public class InvalidBodyError implements UnexpectedNetworkingError {

    private final String rawJsonString;

    public InvalidBodyError(final String originalJson) {
        this.rawJsonString = originalJson;
    }

    @Override
    public String getDebugInfoString() {
        String stringToReturn = "Error type: Invalid JSON.";

        stringToReturn += "\n"
                + "Raw JSON string: \n";

        // A null input shows up as the text null.
        stringToReturn += rawJsonString;

        return stringToReturn;
    }
}
