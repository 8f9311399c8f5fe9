// Stand-in for the vehicle cloud server (MPS), which cannot be had here: one vehicle's in-memory state
// and the JSON views the app reads (keys in lower_case_with_underscores, as the app's Gson expects).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A vehicle with its status, settings, push preferences, health report, destinations and parking timer. */
public final class Vehicle {

    // Identity (BaseVehicle)
    public String id;
    public String vin;
    public String nickname;
    public String modelName;
    public String modelType;          // a VehicleModelType constant, e.g. "EGOLF_2016"
    public int year;
    public String pin;
    public boolean electric;
    public List<String> features = new ArrayList<>();              // VehicleFeature constants
    public List<String> subscriptionFeatures = new ArrayList<>();  // SubscriptionFeature constants
    public String subscriptionMessage;
    public int failedPinAttempts;

    // Dealership
    public String dealerName;
    public String dealerPhone;
    public double dealerLatitude;
    public double dealerLongitude;
    public JsonObject dealerAddress;

    // Status (VehicleStatus)
    public Instant statusTime = Instant.now();
    public long mileage;
    public boolean locked = true;
    public boolean doorOpen;          // any door open
    public boolean windowOpen;        // any window open
    public Instant lightsOnUntil = Instant.EPOCH;
    public int cruiseRange;
    public Integer fuelPercent;       // combustion only
    public Integer batteryPercent;    // electric only
    public String chargePlug = "UNPLUGGED"; // UNPLUGGED, PLUGGED_IN, CHARGING (electric only)
    public int outdoorTemperature = 68;
    public int targetTemperature = 70;
    public boolean climateOn;
    public boolean defrostOn;
    public boolean unpluggedClimateControl;
    public double latitude;
    public double longitude;
    public JsonObject address;

    // Settings (VehicleOptions)
    public boolean speedEnabled;
    public int speedThreshold = 75;
    public JsonObject speedMethods;
    public final List<Boundary> boundaries = new ArrayList<>();
    public boolean curfewEnabled;
    public JsonObject curfewMethods;
    public boolean valetEnabled;
    public JsonObject valetMethods;
    public JsonObject valetLocation;
    public String maxChargeCurrent;   // "5", "10", "13", "max"; null for combustion
    public final List<DepartureTimer> departureTimers = new ArrayList<>();
    public JsonObject primaryMethods;

    // Push preferences: name -> [display name, description, active]
    public final Map<String, Object[]> pushPreferences = new LinkedHashMap<>();

    // Health report
    public Instant healthTime = Instant.now();
    public final List<String[]> healthComponents = new ArrayList<>(); // {name, status, problem or null}

    // Destinations (newest first) and Spot Angels parking timer
    public final List<Destination> destinations = new ArrayList<>();
    public Long parkingExpiresAtMillis;
    public double parkingLatitude;
    public double parkingLongitude;

    public static final class Boundary {
        public String id;
        public String description;
        public boolean enabled;
        public List<String> transitions = new ArrayList<>();
    }

    public static final class DepartureTimer {
        public int id;
        public boolean enabled;
        public String profileName;
        public boolean charging;
        public boolean climateOn;
        public List<String> days;   // recurring when non-null, e.g. "MONDAY"
        public LocalDate date;      // one-off when days is null
        public LocalTime time;
        public String timeZone = "America/New_York";
    }

    public static final class Destination {
        public String id;
        public String name;
        public double latitude;
        public double longitude;
        public JsonObject address;
        public String syncStatus;   // PENDING, SUCCESS, FAILURE
        public Instant sentDate;
    }

    static String time(Instant instant) {
        return OffsetDateTime.ofInstant(instant.truncatedTo(ChronoUnit.SECONDS), ZoneOffset.UTC).toString();
    }

    static JsonObject location(double latitude, double longitude) {
        JsonObject o = new JsonObject();
        o.addProperty("latitude", latitude);
        o.addProperty("longitude", longitude);
        return o;
    }

    static JsonObject address(String street, String city, String state, String zip, String country) {
        JsonObject o = new JsonObject();
        o.addProperty("street_address", street);
        o.addProperty("city", city);
        o.addProperty("state", state);
        o.addProperty("zip_code", zip);
        o.addProperty("country", country);
        return o;
    }

    static JsonObject methods(List<String> emails, List<String> phones) {
        JsonObject o = new JsonObject();
        o.add("email", strings(emails));
        o.add("phone", strings(phones));
        return o;
    }

    static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        if (values != null) {
            for (String v : values) {
                a.add(v);
            }
        }
        return a;
    }

    /** Whether lights are on now (a flash keeps them on for a short while). */
    public boolean lightsOn() {
        return Instant.now().isBefore(lightsOnUntil);
    }

    // ---- JSON views ----

    /** BaseVehicle. */
    public JsonObject baseVehicleJson() {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("vin", vin);
        o.addProperty("make", "VW");
        JsonObject model = new JsonObject();
        model.addProperty("name", modelName);
        model.addProperty("type", modelType);
        o.add("model", model);
        o.addProperty("nickname", nickname);
        o.addProperty("year", year);
        JsonObject subscription = new JsonObject();
        subscription.addProperty("message", subscriptionMessage);
        subscription.add("active_features", strings(subscriptionFeatures));
        o.add("subscription", subscription);
        o.add("vehicle_features", strings(features));
        JsonObject dealer = new JsonObject();
        dealer.addProperty("name", dealerName);
        dealer.addProperty("phone", dealerPhone);
        dealer.add("location", location(dealerLatitude, dealerLongitude));
        dealer.add("address", dealerAddress);
        o.add("dealership", dealer);
        return o;
    }

    /** VehicleStatus. */
    public JsonObject statusJson() {
        JsonObject o = new JsonObject();
        o.addProperty("timestamp", time(statusTime));
        o.addProperty("current_mileage", mileage);

        JsonObject doors = new JsonObject();
        for (String k : Arrays.asList("front_left_open", "front_right_open", "rear_left_open", "rear_right_open")) {
            doors.addProperty(k, doorOpen && k.equals("front_left_open"));
        }
        doors.addProperty("rear_open", false);
        JsonObject windows = new JsonObject();
        for (String k : Arrays.asList("front_left_open", "front_right_open", "rear_left_open", "rear_right_open")) {
            windows.addProperty(k, windowOpen && k.equals("front_left_open"));
        }
        windows.addProperty("engine_hood_open", false);
        windows.addProperty("sun_roof_open", false);
        JsonObject entry = new JsonObject();
        entry.addProperty("secure", locked && !doorOpen && !windowOpen);
        entry.add("doors", doors);
        entry.add("windows", windows);
        JsonObject lights = new JsonObject();
        lights.addProperty("left_on", lightsOn());
        lights.addProperty("right_on", lightsOn());
        JsonObject exterior = new JsonObject();
        exterior.add("entry", entry);
        exterior.add("lights", lights);
        o.add("exterior", exterior);

        JsonObject power = new JsonObject();
        power.addProperty("cruise_range", cruiseRange);
        power.addProperty("cruise_range_units", "mi");
        if (electric) {
            JsonObject battery = new JsonObject();
            battery.addProperty("charge_percent_remaining", batteryPercent);
            battery.addProperty("charge_plug", chargePlug);
            battery.addProperty("minutes_until_full_charge",
                    "CHARGING".equals(chargePlug) ? (100 - batteryPercent) * 4 : 0);
            power.add("battery", battery);
        } else {
            power.addProperty("fuel_percent_remaining", fuelPercent);
        }
        o.add("power", power);

        JsonObject climate = new JsonObject();
        climate.addProperty("outdoor_temperature", outdoorTemperature);
        climate.addProperty("target_temperature", targetTemperature);
        climate.addProperty("climate_on", climateOn);
        climate.addProperty("defrost_on", defrostOn);
        climate.addProperty("unplugged_climate_control_enabled", unpluggedClimateControl);
        o.add("climate", climate);

        o.add("location", location(latitude, longitude));
        if (address != null) {
            o.add("address", address);
        }
        return o;
    }

    /** VehicleOptions. */
    public JsonObject optionsJson() {
        JsonObject o = new JsonObject();
        JsonObject speed = new JsonObject();
        speed.addProperty("enabled", speedEnabled);
        speed.addProperty("threshold", speedThreshold);
        speed.add("notification_methods", speedMethods);
        o.add("speed", speed);

        JsonArray bounds = new JsonArray();
        for (Boundary b : boundaries) {
            JsonObject j = new JsonObject();
            j.addProperty("id", b.id);
            j.addProperty("enabled", b.enabled);
            j.add("transition_types", strings(b.transitions));
            j.addProperty("description", b.description);
            j.add("notification_methods", primaryMethods);
            bounds.add(j);
        }
        o.add("boundaries", bounds);

        JsonObject curfew = new JsonObject();
        curfew.addProperty("enabled", curfewEnabled);
        curfew.add("notification_methods", curfewMethods);
        o.add("curfew", curfew);

        JsonObject valet = new JsonObject();
        valet.addProperty("enabled", valetEnabled);
        valet.add("notification_methods", valetMethods);
        o.add("valet", valet);

        if (electric) {
            o.addProperty("max_charge_current", maxChargeCurrent);
            o.addProperty("unplugged_climate_control_enabled", unpluggedClimateControl);
            JsonArray timers = new JsonArray();
            for (DepartureTimer t : departureTimers) {
                timers.add(timerJson(t));
            }
            o.add("departure_timers", timers);
        }
        o.add("primary_notification_methods", primaryMethods);
        return o;
    }

    private static JsonObject timerJson(DepartureTimer t) {
        JsonObject j = new JsonObject();
        j.addProperty("id", t.id);
        j.addProperty("enabled", t.enabled);
        JsonObject profile = new JsonObject();
        profile.addProperty("name", t.profileName);
        profile.addProperty("charging", t.charging);
        profile.addProperty("climate_on", t.climateOn);
        j.add("profile", profile);
        JsonObject time = new JsonObject();
        time.addProperty("hours_minutes", t.time.toString());
        time.addProperty("time_zone", t.timeZone);
        boolean expired = false;
        if (t.days != null) {
            JsonObject recurring = new JsonObject();
            recurring.add("days_of_week", strings(t.days));
            recurring.add("time", time);
            j.add("recurring_schedule", recurring);
        } else {
            JsonObject date = new JsonObject();
            date.addProperty("day", t.date.toString());
            date.add("time", time);
            JsonObject oneOff = new JsonObject();
            oneOff.add("date", date);
            j.add("one_off_schedule", oneOff);
            expired = LocalDateTime.of(t.date, t.time).atZone(ZoneId.of(t.timeZone)).toInstant().isBefore(Instant.now());
        }
        j.addProperty("expired", expired);
        return j;
    }

    /** PushNotificationOptions. */
    public JsonObject pushPreferencesJson() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Object[]> e : pushPreferences.entrySet()) {
            JsonObject j = new JsonObject();
            j.addProperty("name", e.getKey());
            j.addProperty("display_name", (String) e.getValue()[0]);
            j.addProperty("description", (String) e.getValue()[1]);
            j.addProperty("active", (Boolean) e.getValue()[2]);
            list.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("preferences", list);
        return o;
    }

    /** HealthReportWrapper; the service status and next milestone follow from the components and mileage. */
    public JsonObject healthJson() {
        boolean repair = false;
        boolean maintenance = false;
        JsonArray components = new JsonArray();
        for (String[] c : healthComponents) {
            JsonObject j = new JsonObject();
            j.addProperty("name", c[0]);
            j.addProperty("service_status", c[1]);
            if (c[2] != null) {
                j.addProperty("problem_description", c[2]);
            }
            components.add(j);
            repair |= c[1].endsWith("REPAIR_NEEDED");
            maintenance |= c[1].equals("MAINTENANCE_NEEDED");
        }
        long interval = 10000;
        long next = (mileage / interval + 1) * interval;
        String service = repair ? "COMPONENT_REPAIRS_NEEDED"
                : maintenance ? "COMPONENT_MAINTENANCE_NEEDED"
                : next - mileage < 500 ? "APPROACHING_MAINTENANCE_MILESTONE" : "OK";
        JsonObject milestone = new JsonObject();
        milestone.addProperty("mileage_interval", interval);
        milestone.addProperty("absolute_mileage", next);
        milestone.addProperty("date", time(healthTime.plus((next - mileage) / 40, ChronoUnit.DAYS)));
        JsonObject report = new JsonObject();
        report.addProperty("timestamp", time(healthTime));
        report.addProperty("service_status", service);
        report.addProperty("current_mileage", mileage);
        report.add("next_maintenance_milestone", milestone);
        report.add("components", components);
        JsonObject o = new JsonObject();
        o.add("report", report);
        return o;
    }

    public static JsonObject destinationJson(Destination d) {
        JsonObject j = new JsonObject();
        j.addProperty("id", d.id);
        j.addProperty("name", d.name);
        j.add("location", location(d.latitude, d.longitude));
        j.add("address", d.address);
        j.addProperty("sync_status", d.syncStatus);
        j.addProperty("sent_date", time(d.sentDate));
        return j;
    }

    /** SavedDestinationsWrapper. */
    public JsonObject destinationsJson() {
        JsonArray list = new JsonArray();
        for (Destination d : destinations) {
            list.add(destinationJson(d));
        }
        JsonObject o = new JsonObject();
        o.add("destinations", list);
        return o;
    }

    /** SpotAngelsResponse (expire_timestamp in epoch milliseconds). */
    public JsonObject parkingJson() {
        JsonObject o = new JsonObject();
        o.addProperty("expire_timestamp", parkingExpiresAtMillis);
        o.addProperty("vehicle_id", id);
        o.addProperty("latitude", parkingLatitude);
        o.addProperty("longitude", parkingLongitude);
        o.addProperty("type", "meter");
        return o;
    }
}
