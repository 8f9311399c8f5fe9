/*
 * Maps a JSON string onto a BatteryStatus.ChargePlugState constant by trimming, upper-casing with
 * Locale.US and matching the constant name. Unmatched input gives null.
 */
package com.vw.herbie.data.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;

import java.lang.reflect.Type;
import java.util.Locale;

public class ChargePlugStateDeserializer implements JsonDeserializer<BatteryStatus.ChargePlugState> {

    @Override
    public BatteryStatus.ChargePlugState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException
    {
        final String type = json.getAsString();

        // Only a null string is screened out here. Whitespace such as "  " trims to "",
        // valueOf("") throws, and the catch below turns that into null as well.
        if (type == null) {
            return null;
        }

        try {
            return BatteryStatus.ChargePlugState.valueOf(type.trim().toUpperCase(Locale.US));
        }
        catch (IllegalArgumentException e) {
            // Any name that ChargePlugState lacks lands here, so the caller sees null rather than
            // a parse failure.
            return null;
        }
    }
}
