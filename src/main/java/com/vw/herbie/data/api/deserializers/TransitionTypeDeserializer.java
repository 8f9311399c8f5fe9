/*
 * Turns a JSON string into a BoundaryAlertOptions.TransitionType constant by trimming it,
 * upper-casing it with Locale.US and matching the constant name. Blank input or an unknown name
 * yields null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public final class TransitionTypeDeserializer implements JsonDeserializer<BoundaryAlertOptions.TransitionType> {
    @Override
    public BoundaryAlertOptions.TransitionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Locale.US makes the upper-casing stable across device locales. Without it, a Turkish
            // locale would map "i" to a dotted capital and no constant would match.
            return BoundaryAlertOptions.TransitionType.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Unknown transition names come back as null, so callers must handle a missing
            // transition type rather than expect a default constant.
            return null;
        }
    }
}
