/*
 * Parses a JSON string into a threetenbp OffsetDateTime through DateTimeParser.parseDateTime. JSON
 * null and any parsing failure yield null, so a bad timestamp never fails the surrounding object.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.util.DateTimeParser;

import java.lang.reflect.Type;

import org.threeten.bp.OffsetDateTime;

public class OffsetDateTimeDeserializer implements JsonDeserializer<OffsetDateTime> {
    @Override
    public OffsetDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        // This check must come before getAsString, which JsonNull does not support.
        if (json.equals(JsonNull.INSTANCE)) { // null date time
            return null;
        }

        try {
            return DateTimeParser.parseDateTime(json.getAsString());
        }
        catch (Exception e) {
            return null;
        }
    }
}
