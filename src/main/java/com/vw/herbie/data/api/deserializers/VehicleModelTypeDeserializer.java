/*
 * Maps a JSON string onto a VehicleModelType constant by trimming, upper-casing with Locale.US and
 * matching the constant name. Blank text gives null, while any other unmatched name falls back to
 * VehicleModelType.UNKNOWN.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public class VehicleModelTypeDeserializer implements JsonDeserializer<VehicleModelType> {
    @Override
    public VehicleModelType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        // This blank check is the only route to null, which separates "no value sent" from "a
        // value this enum does not know".
        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            return VehicleModelType.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Unknown model names map to UNKNOWN rather than null, so a model type is always
            // present once non-blank text was sent.
            return VehicleModelType.UNKNOWN;
        }
    }
}
