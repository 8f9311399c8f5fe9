/*
 * Turns a JSON string into a ComponentServiceStatus constant by trimming it, upper-casing it with
 * Locale.US and looking it up with Enum.valueOf. Blank input and unknown names both yield null
 * instead of an exception.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.data.api.models.vehicles.health.ComponentServiceStatus;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public class ComponentServiceStatusDeserializer implements JsonDeserializer<ComponentServiceStatus> {
    @Override
    public ComponentServiceStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Trimming comes before the case change, so " abc\n" is looked up as "ABC". Locale.US
            // avoids locale-specific letter mappings that would break the name match.
            return ComponentServiceStatus.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // An unknown status name is swallowed here and reported as null; callers must treat
            // null as "no usable status".
            return null;
        }
    }
}
