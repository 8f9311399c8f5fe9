/*
 * Converts a JSON string into a VehicleServiceStatus constant by trimming it, upper-casing it with
 * Locale.US and calling Enum.valueOf. Blank input and unrecognised names both produce null instead
 * of an exception.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.data.api.models.vehicles.health.VehicleServiceStatus;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public class VehicleServiceStatusDeserializer implements JsonDeserializer<VehicleServiceStatus> {
    @Override
    public VehicleServiceStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Whitespace around the text and its letter case do not affect the lookup. For
            // example, " abc " is matched as "ABC", independent of the device locale.
            return VehicleServiceStatus.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Names the enum does not declare are reported as null, leaving the status unset
            // rather than failing the enclosing object's parse.
            return null;
        }
    }
}
