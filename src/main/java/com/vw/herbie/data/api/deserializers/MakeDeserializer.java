/*
 * Maps a JSON string onto a Make constant by trimming, upper-casing with Locale.US and matching
 * the constant name. Blank input gives null, but an unrecognised name gives Make.UNKNOWN.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.data.api.models.vehicles.Make;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public final class MakeDeserializer implements JsonDeserializer<Make> {
    @Override
    public Make deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String value = json.getAsString();

        // Blank text is the only path to null here; every other input yields a Make constant.
        if (Validators.isBlank(value)) {
            return null;
        }

        try {
            return Make.valueOf(value.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Unlike most enum deserializers in this package, an unknown name maps to Make.UNKNOWN
            // instead of null.
            return Make.UNKNOWN;
        }
    }
}
