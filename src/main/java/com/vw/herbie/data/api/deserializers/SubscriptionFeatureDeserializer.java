/*
 * Maps a JSON string onto a SubscriptionFeature constant by trimming it, upper-casing it with
 * Locale.US and calling Enum.valueOf. Blank input and names with no matching constant both become
 * null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.data.api.models.vehicles.SubscriptionFeature;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public final class SubscriptionFeatureDeserializer implements JsonDeserializer<SubscriptionFeature> {
    @Override
    public SubscriptionFeature deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Trim, then upper-case: " abc " is looked up as "ABC". The fixed locale stops device
            // settings from changing letters such as "i".
            return SubscriptionFeature.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // An unknown feature name is dropped as null here, so a list of features may contain
            // null entries for values the enum lacks.
            return null;
        }
    }
}
