/*
 * Parses a JSON string into a threetenbp LocalDate through DateParser.parseDate. JSON null and any
 * failure while reading or parsing produce null rather than an exception.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.util.DateParser;

import java.lang.reflect.Type;

import org.threeten.bp.LocalDate;

public class LocalDateDeserializer implements JsonDeserializer<LocalDate> {
    @Override
    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        // The JsonNull check runs first because JsonNull does not support getAsString.
        if (json.equals(JsonNull.INSTANCE)) { // null date
            return null;
        }

        try {
            return DateParser.parseDate(json.getAsString());
        }
        catch (Exception e) {
            return null;
        }
    }
}
