/*
 * Maps a JSON string onto a MaxChargeCurrentType by comparing it with each constant's getValue()
 * rather than with the constant name. Blank input or no match gives null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;

public class MaxChargeCurrentDeserializer implements JsonDeserializer<MaxChargeCurrentType> {
    @Override
    public MaxChargeCurrentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        // Blank text returns early, so the loop below only runs for text that Validators.isBlank
        // rejects.
        if (Validators.isBlank(type)) {
            return null;
        }

        // The scan follows declaration order and returns the first constant whose getValue()
        // equals the text exactly. There is no trimming or case folding, so " abc" does not match
        // a value of "abc".
        for (MaxChargeCurrentType maxChargeCurrentType : MaxChargeCurrentType.values()) {
            if (type.equals(maxChargeCurrentType.getValue())) {
                return maxChargeCurrentType;
            }
        }

        // No constant carried this value, so the field is left null.
        return null;
    }
}
