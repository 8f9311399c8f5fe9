/*
 * Holds a single Gson, built once when the class is first used and shared by every caller; a Gson
 * instance can be used from several threads. The naming policy maps each Java field to lower snake
 * case, so a field named zipCode is read and written as "zip_code", unless a @SerializedName
 * annotation names the key directly. Each listed type gets its own adapter, so a new type with
 * special JSON must be registered here. Changing the policy renames every key in both the API
 * traffic and the saved data.
 */
package com.vw.herbie.data.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vw.herbie.data.api.deserializers.ChargePlugStateDeserializer;
import com.vw.herbie.data.api.deserializers.ComponentServiceStatusDeserializer;
import com.vw.herbie.data.api.deserializers.DayOfWeekDeserializer;
import com.vw.herbie.data.api.deserializers.LocalDateDeserializer;
import com.vw.herbie.data.api.deserializers.LocalTimeDeserializer;
import com.vw.herbie.data.api.deserializers.MakeDeserializer;
import com.vw.herbie.data.api.deserializers.MaxChargeCurrentDeserializer;
import com.vw.herbie.data.api.deserializers.OffsetDateTimeDeserializer;
import com.vw.herbie.data.api.deserializers.OffsetDateTimeSerializer;
import com.vw.herbie.data.api.deserializers.SubscriptionFeatureDeserializer;
import com.vw.herbie.data.api.deserializers.SyncStatusDeserializer;
import com.vw.herbie.data.api.deserializers.TransitionTypeDeserializer;
import com.vw.herbie.data.api.deserializers.VehicleFeatureDeserializer;
import com.vw.herbie.data.api.deserializers.VehicleModelTypeDeserializer;
import com.vw.herbie.data.api.deserializers.VehicleServiceStatusDeserializer;
import com.vw.herbie.data.api.models.vehicles.destinations.SyncStatus;
import com.vw.herbie.data.api.models.vehicles.health.ComponentServiceStatus;
import com.vw.herbie.data.api.models.vehicles.health.VehicleServiceStatus;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.shared.data.api.models.status.power.BatteryStatus;
import com.vw.herbie.shared.data.api.models.vehicles.Make;
import com.vw.herbie.shared.data.api.models.vehicles.SubscriptionFeature;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleFeature;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;

/**
 * The one Gson of the app: snake_case field names and the app's own type adapters, for the API and
 * for what the session store saves.
 */
public final class GsonProvider {

    /**
     * Each adapter is looked up by its exact class, so a subclass of a listed type is not covered,
     * and the order of registrations for different types does not matter.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(BatteryStatus.ChargePlugState.class, new ChargePlugStateDeserializer())
            .registerTypeAdapter(ComponentServiceStatus.class, new ComponentServiceStatusDeserializer())
            .registerTypeAdapter(DayOfWeek.class, new DayOfWeekDeserializer())
            .registerTypeAdapter(LocalDate.class, new LocalDateDeserializer())
            .registerTypeAdapter(LocalTime.class, new LocalTimeDeserializer())
            .registerTypeAdapter(Make.class, new MakeDeserializer())
            .registerTypeAdapter(MaxChargeCurrentType.class, new MaxChargeCurrentDeserializer())
            .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeDeserializer())
            .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeSerializer())
            .registerTypeAdapter(SubscriptionFeature.class, new SubscriptionFeatureDeserializer())
            .registerTypeAdapter(SyncStatus.class, new SyncStatusDeserializer())
            .registerTypeAdapter(BoundaryAlertOptions.TransitionType.class, new TransitionTypeDeserializer())
            .registerTypeAdapter(VehicleFeature.class, new VehicleFeatureDeserializer())
            .registerTypeAdapter(VehicleModelType.class, new VehicleModelTypeDeserializer())
            .registerTypeAdapter(VehicleServiceStatus.class, new VehicleServiceStatusDeserializer())
            .create();

    private GsonProvider() { }

    /**
     * Returns the same instance every time, so the adapters and the naming policy stay identical
     * wherever JSON is read or written.
     */
    public static Gson getGson() {
        return GSON;
    }
}
