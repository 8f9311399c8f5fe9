/*
 * Writes an OffsetDateTime as a JSON string built from its toString() form, which is ISO-8601 text
 * with the offset. A null value is written as JSON null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.OffsetDateTime;

public class OffsetDateTimeSerializer implements JsonSerializer<OffsetDateTime> {
    @Override
    public JsonElement serialize(OffsetDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        if (src != null) {
            // toString() carries the offset, so the instant and its zone offset survive the round
            // trip as text.
            return new JsonPrimitive(src.toString());
        }

        // Returning JsonNull.INSTANCE keeps a null field explicit in the output instead of
        // producing a Java null element.
        return JsonNull.INSTANCE;
    }
}
