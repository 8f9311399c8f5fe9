/*
 * Converts a JSON string into a SyncStatus constant by trimming, upper-casing with Locale.US and
 * matching the constant name. It returns null for blank text or any name the enum does not
 * declare.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.data.api.models.vehicles.destinations.SyncStatus;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public class SyncStatusDeserializer implements JsonDeserializer<SyncStatus> {
    @Override
    public SyncStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Case and surrounding whitespace are ignored, so "pending " and "PENDING" look up the
            // same name. Internal spaces or hyphens are kept and will not match an underscore.
            return SyncStatus.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // valueOf's IllegalArgumentException is turned into null, leaving the status unset
            // instead of failing the response.
            return null;
        }
    }
}
