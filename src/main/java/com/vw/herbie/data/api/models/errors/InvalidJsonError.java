/*
 * Reports unparseable JSON by putting the raw text after a header line; the output matches
 * InvalidBodyError's format exactly.
 */
package com.vw.herbie.data.api.models.errors;

public class InvalidJsonError implements UnexpectedNetworkingError {

    private final String rawJsonString;

    public InvalidJsonError(final String originalJson) {
        this.rawJsonString = originalJson;
    }

    @Override
    public String getDebugInfoString() {
        String stringToReturn = "Error type: Invalid JSON.";

        stringToReturn += "\n"
        + "Raw JSON string: \n";

        // String concatenation turns a null input into the text null.
        stringToReturn += rawJsonString;

        return stringToReturn;
    }
}
