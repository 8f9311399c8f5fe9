/*
 * Parses a JSON string into a threetenbp LocalTime through TimeParser.parseTime. JSON null and
 * every failure while reading or parsing yield null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.util.TimeParser;

import java.lang.reflect.Type;

import org.threeten.bp.LocalTime;

public final class LocalTimeDeserializer implements JsonDeserializer<LocalTime> {
    @Override
    public LocalTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        // The JsonNull test comes before getAsString, which JsonNull does not support.
        if (json.equals(JsonNull.INSTANCE)) { // null time
            return null;
        }

        try {
            return TimeParser.parseTime(json.getAsString());
        }
        catch (Exception e) {
            return null;
        }
    }
}
