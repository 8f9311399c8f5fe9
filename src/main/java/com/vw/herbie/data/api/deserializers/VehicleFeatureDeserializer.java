/*
 * Maps a JSON string onto a VehicleFeature constant by trimming, upper-casing with Locale.US and
 * matching the constant name. It yields null for blank text or an unknown name, so new server
 * values do not break parsing.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleFeature;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public class VehicleFeatureDeserializer implements JsonDeserializer<VehicleFeature> {
    @Override
    public VehicleFeature deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Matching is case-insensitive only through this upper-casing. For example, " abc"
            // becomes "ABC" before Enum.valueOf compares it with the declared names.
            return VehicleFeature.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // A feature the enum lacks becomes null, so collections built from this may hold null
            // entries.
            return null;
        }
    }
}
