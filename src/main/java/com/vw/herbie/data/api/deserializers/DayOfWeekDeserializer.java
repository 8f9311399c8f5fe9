/*
 * Reads a JSON string as a threetenbp DayOfWeek by trimming, upper-casing with Locale.US and
 * matching the constant name. Blank or unrecognised text becomes null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

import org.threeten.bp.DayOfWeek;

public class DayOfWeekDeserializer implements JsonDeserializer<DayOfWeek> {
    @Override
    public DayOfWeek deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String day = json.getAsString();

        if (Validators.isBlank(day)) {
            return null;
        }

        try {
            // Only full constant names match. "monday " becomes "MONDAY", but an abbreviation such
            // as "mon" fails valueOf and is caught.
            return DayOfWeek.valueOf(day.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Swallowing the exception keeps a malformed day from failing the enclosing object's
            // parse.
            return null;
        }
    }
}
