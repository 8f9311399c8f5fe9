// Stand-in for the vehicle cloud server (MPS), which cannot be had here: the server's in-memory state
// (accounts, sessions, vehicles), its seed data, error codes and the few hooks tests may call.
package server;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    // Error codes (ApiError.code). The first four are the ones the app treats as session errors.
    public static final long ERR_USER_SESSION_MISSING = 84910000L;    // no or unknown user-token header
    public static final long ERR_USER_SESSION_EXPIRED = 84910010L;
    public static final long ERR_VEHICLE_SESSION_MISSING = 84910210L; // no PIN session for this vehicle
    public static final long ERR_VEHICLE_SESSION_EXPIRED = 84910220L;
    public static final long ERR_INVALID_CREDENTIALS = 84910020L;     // login: wrong email or password (LoginPresenter)
    public static final long ERR_INVALID_NEW_PASSWORD = 84910030L;    // create password: blank password
    public static final long ERR_PASSWORD_RESET_REQUIRED = 84910040L; // session may only create a password
    public static final long ERR_WRONG_PIN = 84910230L;               // vehicle auth (PinEntryPresenterImpl)
    public static final long ERR_BAD_REQUEST = 84910100L;             // missing/invalid body field
    public static final long ERR_VEHICLE_NOT_FOUND = 84910300L;       // vehicle id not in the account
    public static final long ERR_ADD_VEHICLE_REJECTED = 84910310L;    // add vehicle: unknown VIN or wrong PIN
    public static final long ERR_VEHICLE_ALREADY_ADDED = 84910320L;
    public static final long ERR_NOT_FOUND = 84910400L;               // destination, boundary or timer id unknown
    public static final long ERR_NO_PARKING_TIMER = 84910500L;
    public static final long ERR_NOT_SUPPORTED = 84910610L;           // e.g. charging on a combustion vehicle
    public static final long ERR_NOT_PLUGGED_IN = 84910620L;
    public static final long ERR_UNKNOWN_PATH = 84910900L;

    public static final Duration USER_TOKEN_TTL = Duration.ofHours(24);
    public static final Duration VEHICLE_SESSION_TTL = Duration.ofMinutes(15);

    // Seed data
    public static final String DEMO_EMAIL = "demo@example.com";
    public static final String DEMO_PASSWORD = "Passw0rd!";
    public static final String EV_ID = "v1001";
    public static final String EV_PIN = "1234";
    public static final String ICE_ID = "v1002";
    public static final String ICE_PIN = "5678";
    public static final String SPARE_VIN = "3VWD17AJ4JM200003"; // not in any account; add it with SPARE_PIN
    public static final String SPARE_PIN = "2468";

    public static final class Account {
        public String email;
        public String password;
        public boolean needsPasswordReset;
        public final List<Vehicle> vehicles = new ArrayList<>();
        public String pushToken;
    }

    public static final class Session {
        public String token;
        public String email;
        public Instant expiresAt;
        /** vehicle id -> end of the PIN-unlocked vehicle session */
        public final Map<String, Instant> vehicleSessions = new HashMap<>();
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Vehicles that exist but belong to no account yet, by VIN. */
    final Map<String, Vehicle> unclaimed = new LinkedHashMap<>();
    /** Places and parking spaces that the Places web and Parkopedia searches answer from. */
    public final Places places = new Places();
    private final Map<String, String> lastBodies = new HashMap<>();
    private boolean bootstrapUsable = true;
    private int counter = 1000;

    State() {
        seed();
    }

    synchronized String nextId(String prefix) {
        return prefix + (++counter);
    }

    // ---- hooks for tests ----

    public synchronized void setBootstrapUsable(boolean usable) {
        bootstrapUsable = usable;
    }

    public synchronized boolean isBootstrapUsable() {
        return bootstrapUsable;
    }

    /** Back to the seeded accounts and vehicles, with no sessions, as a fresh start would be. */
    public synchronized void reset() {
        accounts.clear();
        sessions.clear();
        unclaimed.clear();
        lastBodies.clear();
        bootstrapUsable = true;
        seed();
    }

    /** Last request body received for METHOD and path below the base, e.g. ("PUT", "vehicles/v1001/status/exterior/doors"). */
    public synchronized String lastRequestBody(String method, String path) {
        return lastBodies.get(method.toUpperCase() + " " + path);
    }

    synchronized void recordBody(String method, String path, String body) {
        lastBodies.put(method + " " + path, body);
    }

    public synchronized Account account(String email) {
        return accounts.get(email);
    }

    /** The vehicle with this id, in any account or unclaimed; tests may read or change its public fields. */
    public synchronized Vehicle vehicle(String id) {
        for (Account a : accounts.values()) {
            for (Vehicle v : a.vehicles) {
                if (v.id.equals(id)) {
                    return v;
                }
            }
        }
        for (Vehicle v : unclaimed.values()) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** Makes every user session (and so every vehicle session) of this account expired. */
    public synchronized void expireUserSessions(String email) {
        for (Session s : sessions.values()) {
            if (s.email.equals(email)) {
                s.expiresAt = Instant.now().minusSeconds(1);
            }
        }
    }

    /** Makes every PIN session for this vehicle expired, leaving user sessions alone. */
    public synchronized void expireVehicleSessions(String vehicleId) {
        for (Session s : sessions.values()) {
            if (s.vehicleSessions.containsKey(vehicleId)) {
                s.vehicleSessions.put(vehicleId, Instant.now().minusSeconds(1));
            }
        }
    }

    /** Starts (or with null, clears) a Spot Angels parking timer at the vehicle's location. */
    public synchronized void setParkingTimer(String vehicleId, Long expiresAtMillis) {
        Vehicle v = vehicle(vehicleId);
        v.parkingExpiresAtMillis = expiresAtMillis;
        v.parkingLatitude = v.latitude;
        v.parkingLongitude = v.longitude;
    }

    // ---- sessions ----

    synchronized Session newSession(String email) {
        Session s = new Session();
        s.token = java.util.UUID.randomUUID().toString();
        s.email = email;
        s.expiresAt = Instant.now().plus(USER_TOKEN_TTL);
        sessions.put(s.token, s);
        return s;
    }

    synchronized void endSession(String token) {
        sessions.remove(token);
    }

    // ---- seed ----

    private void seed() {
        Account demo = new Account();
        demo.email = DEMO_EMAIL;
        demo.password = DEMO_PASSWORD;
        accounts.put(demo.email, demo);
        demo.vehicles.add(seedElectric());
        demo.vehicles.add(seedCombustion());
        Vehicle spare = seedSpare();
        unclaimed.put(spare.vin, spare);
    }

    private static void common(Vehicle v, String email) {
        v.speedMethods = Vehicle.methods(Arrays.asList(email), new ArrayList<String>());
        v.curfewMethods = Vehicle.methods(Arrays.asList(email), new ArrayList<String>());
        v.valetMethods = Vehicle.methods(Arrays.asList(email), new ArrayList<String>());
        v.primaryMethods = Vehicle.methods(Arrays.asList(email), Arrays.asList("+1 703 555 0100"));
        Vehicle.Boundary home = new Vehicle.Boundary();
        home.id = "b1";
        home.description = "Home area";
        home.enabled = true;
        home.transitions.addAll(Arrays.asList("ENTER", "EXIT"));
        Vehicle.Boundary downtown = new Vehicle.Boundary();
        downtown.id = "b2";
        downtown.description = "Downtown";
        downtown.transitions.add("EXIT");
        v.boundaries.add(home);
        v.boundaries.add(downtown);
        v.pushPreferences.put("NOTIFY_DOORS_UNLOCKED", new Object[]{"Doors left unlocked", "When the doors stay unlocked", true});
        v.pushPreferences.put("NOTIFY_SERVICE_DUE", new Object[]{"Service reminders", "When maintenance is due", true});
        v.pushPreferences.put("NOTIFY_SPOT_ANGELS", new Object[]{"Parking timer", "Before the parking meter runs out", false});
    }

    private static Vehicle seedElectric() {
        Vehicle v = new Vehicle();
        v.id = EV_ID;
        v.vin = "WVWKP7AU5GW900001";
        v.nickname = "Sparky";
        v.modelName = "Electric hatchback";
        v.modelType = "EGOLF_2016";
        v.year = 2016;
        v.pin = EV_PIN;
        v.electric = true;
        v.subscriptionMessage = "Subscription active";
        v.dealerName = "Riverside Motors";
        v.dealerPhone = "+1 703 555 0142";
        v.dealerLatitude = 38.8951;
        v.dealerLongitude = -77.0364;
        v.dealerAddress = Vehicle.address("1200 Commerce Way", "Arlington", "VA", "22201", "US");
        v.features.addAll(Arrays.asList("DOOR_LOCK", "BATTERY", "CLIMATE", "NAVIGATION"));
        v.subscriptionFeatures.addAll(Arrays.asList("REMOTE", "BATTERY", "CLIMATE", "NAVIGATION", "ALERTS",
                "HEALTH_REPORT", "DEPARTURE_TIMERS"));
        v.mileage = 12480;
        v.locked = true;
        v.batteryPercent = 76;
        v.cruiseRange = 92;
        v.chargePlug = "PLUGGED_IN";
        v.latitude = 38.8977;
        v.longitude = -77.0365;
        v.address = Vehicle.address("1600 Pennsylvania Ave NW", "Washington", "DC", "20500", "US");
        v.maxChargeCurrent = "max";
        v.unpluggedClimateControl = false;
        common(v, DEMO_EMAIL);
        v.pushPreferences.put("NOTIFY_CHARGING_COMPLETE", new Object[]{"Charging complete", "When the battery is full", true});

        Vehicle.DepartureTimer commute = new Vehicle.DepartureTimer();
        commute.id = 1;
        commute.enabled = true;
        commute.profileName = "Commute";
        commute.charging = true;
        commute.climateOn = true;
        commute.days = Arrays.asList("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY");
        commute.time = LocalTime.of(7, 30);
        Vehicle.DepartureTimer weekend = new Vehicle.DepartureTimer();
        weekend.id = 2;
        weekend.profileName = "Weekend";
        weekend.charging = true;
        weekend.days = Arrays.asList("SATURDAY", "SUNDAY");
        weekend.time = LocalTime.of(9, 0);
        Vehicle.DepartureTimer trip = new Vehicle.DepartureTimer();
        trip.id = 3;
        trip.profileName = "Road trip";
        trip.charging = true;
        trip.climateOn = true;
        trip.date = LocalDate.now().plusDays(3);
        trip.time = LocalTime.of(6, 15);
        v.departureTimers.addAll(Arrays.asList(commute, weekend, trip));

        v.healthComponents.add(new String[]{"Brakes", "OK", null});
        v.healthComponents.add(new String[]{"Tires", "OK", null});
        v.healthComponents.add(new String[]{"High-voltage battery", "OK", null});
        v.healthComponents.add(new String[]{"Exterior lights", "OK", null});

        Vehicle.Destination office = new Vehicle.Destination();
        office.id = "d1";
        office.name = "Office";
        office.latitude = 38.9072;
        office.longitude = -77.0369;
        office.address = Vehicle.address("1100 15th St NW", "Washington", "DC", "20005", "US");
        office.syncStatus = "SUCCESS";
        office.sentDate = Instant.now().minus(Duration.ofDays(2));
        Vehicle.Destination grandma = new Vehicle.Destination();
        grandma.id = "d2";
        grandma.name = "Grandma's house";
        grandma.latitude = 38.8048;
        grandma.longitude = -77.0469;
        grandma.address = Vehicle.address("301 King St", "Alexandria", "VA", "22314", "US");
        grandma.syncStatus = "FAILURE";
        grandma.sentDate = Instant.now().minus(Duration.ofDays(5));
        v.destinations.add(office);
        v.destinations.add(grandma);

        v.parkingExpiresAtMillis = System.currentTimeMillis() + Duration.ofHours(2).toMillis();
        v.parkingLatitude = v.latitude;
        v.parkingLongitude = v.longitude;
        return v;
    }

    private static Vehicle seedCombustion() {
        Vehicle v = new Vehicle();
        v.id = ICE_ID;
        v.vin = "1V2MR2CA8JC500002";
        v.nickname = "Family SUV";
        v.modelName = "SUV";
        v.modelType = "ATLAS_2017";
        v.year = 2018;
        v.pin = ICE_PIN;
        v.electric = false;
        v.subscriptionMessage = "Subscription renews in 30 days";
        v.dealerName = "Fairfax Motors";
        v.dealerPhone = "+1 703 555 0187";
        v.dealerLatitude = 38.8604;
        v.dealerLongitude = -77.3581;
        v.dealerAddress = Vehicle.address("10800 Lee Hwy", "Fairfax", "VA", "22030", "US");
        v.features.addAll(Arrays.asList("DOOR_LOCK", "FUEL", "NAVIGATION"));
        v.subscriptionFeatures.addAll(Arrays.asList("REMOTE", "NAVIGATION", "ALERTS", "HEALTH_REPORT"));
        v.mileage = 38215;
        v.locked = false;
        v.fuelPercent = 41;
        v.cruiseRange = 187;
        v.outdoorTemperature = 54;
        v.latitude = 38.8816;
        v.longitude = -77.0910;
        v.address = Vehicle.address("2100 Clarendon Blvd", "Arlington", "VA", "22201", "US");
        common(v, DEMO_EMAIL);
        v.healthComponents.add(new String[]{"Engine oil", "MAINTENANCE_NEEDED", null});
        v.healthComponents.add(new String[]{"Brakes", "OK", null});
        v.healthComponents.add(new String[]{"Tires", "REPAIR_NEEDED", "Front left tire pressure is low"});
        return v;
    }

    private static Vehicle seedSpare() {
        Vehicle v = seedCombustion();
        v.id = "v1003";
        v.vin = SPARE_VIN;
        v.nickname = null;
        v.modelName = "Sedan";
        v.modelType = "JETTA_2018";
        v.pin = SPARE_PIN;
        v.subscriptionMessage = "Trial subscription active";
        v.dealerName = "Capitol Hill Motors";
        v.dealerPhone = "+1 202 555 0119";
        v.dealerLatitude = 38.8867;
        v.dealerLongitude = -76.9960;
        v.dealerAddress = Vehicle.address("700 Pennsylvania Ave SE", "Washington", "DC", "20003", "US");
        v.mileage = 5120;
        v.locked = true;
        v.fuelPercent = 88;
        v.cruiseRange = 390;
        v.healthComponents.clear();
        v.healthComponents.add(new String[]{"Brakes", "OK", null});
        return v;
    }

    static JsonObject accountJson(Account a) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Vehicle v : a.vehicles) {
            list.add(v.baseVehicleJson());
        }
        JsonObject o = new JsonObject();
        o.add("vehicles", list);
        return o;
    }
}
