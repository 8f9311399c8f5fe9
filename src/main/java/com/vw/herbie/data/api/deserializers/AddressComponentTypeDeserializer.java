/*
 * Maps a JSON string onto an AddressComponentType constant by trimming and upper-casing it and
 * matching the constant name. It yields null when Validators.isBlank accepts the text or when no
 * constant has that name.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.data.api.models.navigation.AddressComponentType;
import com.vw.herbie.shared.util.Validators;

import java.lang.reflect.Type;
import java.util.Locale;

public class AddressComponentTypeDeserializer implements JsonDeserializer<AddressComponentType> {
    @Override
    public AddressComponentType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        if (Validators.isBlank(type)) {
            return null;
        }

        try {
            // Locale.US keeps the upper-casing independent of the device locale. Under a Turkish
            // locale, "i" would become a dotted capital and miss the constant name; " abc " still
            // becomes "ABC" here.
            return AddressComponentType.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Enum.valueOf throws IllegalArgumentException for an unknown name, so an unrecognised
            // value ends up as a null field rather than aborting the whole response parse.
            return null;
        }
    }
}
