// Stand-in for the vehicle cloud server (MPS), which cannot be had here: a small HTTP server on
// loopback that answers the app's /mps/v1/ calls from the request and the in-memory State.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Iterator;
import java.util.List;

/**
 * Also serves the Places web service and the Parkopedia search below /maps/api/place/ and
 * /parkopedia/ from the place list in State (see Places).
 * Serves /mps/v1/. Success bodies are {"value": model}; errors are {"error": {"code", "message"}} with
 * an HTTP error status. The user token comes in the user-token header. A vehicle session is opened by a
 * correct PIN (POST vehicles/{id}/auth) and is kept here against the user token, as the app sends no
 * vehicle token of its own; vehicle responses carry its new end in X-Vendor-Token-Expires.
 */
public final class StandInServer {

    public static final String BASE_PATH = "/mps/v1/";
    public static final String USER_TOKEN_HEADER = "X-CarNet-Token";
    public static final String VEHICLE_EXPIRY_HEADER = "X-Vendor-Token-Expires";
    public static final long ERR_INTERNAL = 84910999L;

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final State state = new State();

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StandInServer server = new StandInServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    /** The Places web service's base, as herbie.places.url and herbie.places.web.url take it. */
    public String placesUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + Places.PLACES_PATH;
    }

    /** The Parkopedia search's base, as herbie.parkopedia.url takes it. */
    public String parkopediaUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + Places.PARKOPEDIA_PATH;
    }

    public State state() {
        return state;
    }

    // ---- plumbing ----

    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final long code;
        final JsonObject debug;

        ApiException(int status, long code, String message) {
            this(status, code, message, null);
        }

        ApiException(int status, long code, String message, JsonObject debug) {
            super(message);
            this.status = status;
            this.code = code;
            this.debug = debug;
        }
    }

    /** What a handler answers: a value for the envelope (null = 204) and the vehicle session end, if any. */
    private static final class Reply {
        JsonElement value;
        Instant vehicleExpiry;
    }

    /** One request, as the handlers see it. */
    private static final class Call {
        String method;
        String path;        // below BASE_PATH, e.g. "vehicles/v1001/status"
        String body;
        String token;
        Reply reply = new Reply();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        Call c = new Call();
        try {
            c.method = ex.getRequestMethod().toUpperCase();
            String raw = ex.getRequestURI().getRawPath();
            if (raw.startsWith(Places.PLACES_PATH) || raw.startsWith(Places.PARKOPEDIA_PATH)) {
                // Places web and Parkopedia answers are their services' own JSON, without the envelope.
                JsonObject answer = state.places.answer(raw, ex.getRequestURI().getRawQuery());
                if (answer == null) {
                    throw new ApiException(404, State.ERR_UNKNOWN_PATH, "No such endpoint: " + c.method + " " + raw);
                }
                send(ex, 200, answer);
                return;
            }
            c.body = read(ex.getRequestBody());
            c.token = ex.getRequestHeaders().getFirst(USER_TOKEN_HEADER);
            if (!raw.startsWith(BASE_PATH)) {
                throw new ApiException(404, State.ERR_UNKNOWN_PATH, "No such endpoint: " + c.method + " " + raw);
            }
            c.path = raw.substring(BASE_PATH.length());
            state.recordBody(c.method, c.path, c.body);
            synchronized (state) {
                c.reply.value = route(c);
            }
            out = new JsonObject();
            out.add("value", c.reply.value);
            if (c.reply.value == null) {
                status = 204;
            }
        } catch (ApiException e) {
            status = e.status;
            out = error(e.code, e.getMessage(), e.debug);
        } catch (JsonParseException | IllegalStateException | ClassCastException | NumberFormatException e) {
            status = 400;
            out = error(State.ERR_BAD_REQUEST, "Malformed request body", null);
        } catch (RuntimeException e) {
            status = 500;
            out = error(ERR_INTERNAL, "Stand-in server error: " + e, null);
        }
        if (c.reply.vehicleExpiry != null) {
            ex.getResponseHeaders().add(VEHICLE_EXPIRY_HEADER, Vehicle.time(c.reply.vehicleExpiry));
        }
        if (status == 204) {
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject out) throws IOException {
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static JsonObject error(long code, String message, JsonObject debug) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        if (debug != null) {
            e.add("debug_error", debug);
        }
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }

    private static ApiException badRequest(String message) {
        return new ApiException(400, State.ERR_BAD_REQUEST, message);
    }

    private static JsonElement json(Call c) {
        JsonElement e = GSON.fromJson(c.body, JsonElement.class);
        if (e == null || e.isJsonNull()) {
            throw badRequest("Request body is missing");
        }
        return e;
    }

    private static JsonObject object(Call c) {
        JsonElement e = json(c);
        if (!e.isJsonObject()) {
            throw badRequest("Request body must be a JSON object");
        }
        return e.getAsJsonObject();
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull();
    }

    private static boolean bool(JsonObject o, String key) {
        if (!has(o, key) || !o.get(key).isJsonPrimitive() || !o.get(key).getAsJsonPrimitive().isBoolean()) {
            throw badRequest("Field '" + key + "' must be true or false");
        }
        return o.get(key).getAsBoolean();
    }

    private static String string(JsonObject o, String key) {
        if (!has(o, key) || o.get(key).getAsString().trim().isEmpty()) {
            throw badRequest("Field '" + key + "' is required");
        }
        return o.get(key).getAsString();
    }

    private static int integer(JsonObject o, String key) {
        if (!has(o, key)) {
            throw badRequest("Field '" + key + "' is required");
        }
        return o.get(key).getAsInt();
    }

    private static List<String> strings(JsonObject o, String key) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        if (has(o, key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (!e.isJsonNull()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    private JsonObject operation(String command) {
        JsonObject o = new JsonObject();
        o.addProperty("transaction_id", state.nextId("T-"));
        o.addProperty("command", command);
        o.addProperty("timestamp", Vehicle.time(Instant.now()));
        return o;
    }

    // ---- sessions ----

    private State.Session userSession(Call c, boolean allowPasswordReset) {
        State.Session s = c.token == null ? null : state.sessions.get(c.token);
        if (s == null) {
            throw new ApiException(401, State.ERR_USER_SESSION_MISSING, "User session is missing or unknown");
        }
        if (s.expiresAt.isBefore(Instant.now())) {
            throw new ApiException(401, State.ERR_USER_SESSION_EXPIRED, "User session has expired");
        }
        if (!allowPasswordReset && state.accounts.get(s.email).needsPasswordReset) {
            throw new ApiException(403, State.ERR_PASSWORD_RESET_REQUIRED, "A new password must be created first");
        }
        return s;
    }

    private static Vehicle ownVehicle(State.Account a, String id) {
        for (Vehicle v : a.vehicles) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        throw new ApiException(404, State.ERR_VEHICLE_NOT_FOUND, "No vehicle " + id + " in this account");
    }

    private void vehicleSession(Call c, State.Session s, Vehicle v) {
        Instant end = s.vehicleSessions.get(v.id);
        if (end == null) {
            throw new ApiException(401, State.ERR_VEHICLE_SESSION_MISSING, "Vehicle session is missing; enter the PIN");
        }
        if (end.isBefore(Instant.now())) {
            throw new ApiException(401, State.ERR_VEHICLE_SESSION_EXPIRED, "Vehicle session has expired; enter the PIN");
        }
        Instant renewed = Instant.now().plus(State.VEHICLE_SESSION_TTL);
        s.vehicleSessions.put(v.id, renewed);
        c.reply.vehicleExpiry = renewed;
    }

    // ---- routes ----

    private JsonElement route(Call c) {
        String m = c.method;
        String p = c.path;
        if (p.equals("login") && m.equals("POST")) return login(c);
        if (p.equals("bootstrap") && m.equals("GET")) return bootstrap();
        if (p.equals("logout") && m.equals("DELETE")) return logout(c);
        if (p.equals("account/password") && m.equals("PUT")) return createPassword(c);
        if (p.equals("vehicles") && m.equals("POST")) return addVehicle(c);
        String[] seg = p.split("/", -1);
        if (seg.length >= 3 && seg[0].equals("vehicles") && !seg[1].isEmpty()) {
            String rest = p.substring(("vehicles/" + seg[1] + "/").length());
            if (rest.equals("auth") && m.equals("POST")) return authenticateVehicle(c, seg[1]);
            State.Session s = userSession(c, false);
            Vehicle v = ownVehicle(state.accounts.get(s.email), seg[1]);
            JsonElement answer = vehicleRoute(c, s, v, m, rest);
            if (answer != null) return answer;
        }
        throw new ApiException(404, State.ERR_UNKNOWN_PATH, "No such endpoint: " + m + " " + BASE_PATH + p);
    }

    private JsonElement login(Call c) {
        JsonObject b = object(c);
        String email = has(b, "email") ? b.get("email").getAsString().trim().toLowerCase() : "";
        String password = has(b, "password") ? b.get("password").getAsString() : "";
        State.Account a = state.accounts.get(email);
        if (a == null || !a.password.equals(password)) {
            throw new ApiException(401, State.ERR_INVALID_CREDENTIALS, "Email or password is incorrect");
        }
        if (has(b, "push") && b.get("push").isJsonObject()) {
            JsonObject push = b.getAsJsonObject("push");
            a.pushToken = has(push, "token") ? push.get("token").getAsString() : null;
        }
        State.Session s = state.newSession(a.email);
        JsonObject o = new JsonObject();
        o.addProperty("needs_password_reset", a.needsPasswordReset);
        o.add("token", tokenJson(s));
        if (!a.needsPasswordReset) {
            o.add("account", State.accountJson(a));
        }
        return o;
    }

    private static JsonObject tokenJson(State.Session s) {
        JsonObject t = new JsonObject();
        t.addProperty("value", s.token);
        t.addProperty("expiration_date", Vehicle.time(s.expiresAt));
        return t;
    }

    private JsonElement bootstrap() {
        JsonObject o = new JsonObject();
        o.addProperty("usable", state.isBootstrapUsable());
        return o;
    }

    private JsonElement logout(Call c) {
        State.Session s = userSession(c, true);
        state.endSession(s.token);
        return null;
    }

    private JsonElement createPassword(Call c) {
        State.Session s = userSession(c, true);
        JsonObject b = object(c);
        String password = has(b, "password") ? b.get("password").getAsString() : "";
        if (password.trim().isEmpty()) {
            throw new ApiException(400, State.ERR_INVALID_NEW_PASSWORD, "The new password must not be blank");
        }
        State.Account a = state.accounts.get(s.email);
        a.password = password;
        a.needsPasswordReset = false;
        state.endSession(s.token);
        State.Session fresh = state.newSession(a.email);
        JsonObject o = new JsonObject();
        o.add("token", tokenJson(fresh));
        o.add("account", State.accountJson(a));
        return o;
    }

    private JsonElement addVehicle(Call c) {
        State.Session s = userSession(c, false);
        State.Account a = state.accounts.get(s.email);
        JsonObject b = object(c);
        String vin = string(b, "id").trim().toUpperCase();
        String pin = has(b, "pin") ? b.get("pin").getAsString() : "";
        for (Vehicle v : a.vehicles) {
            if (v.vin.equals(vin)) {
                throw new ApiException(409, State.ERR_VEHICLE_ALREADY_ADDED, "This vehicle is already in the account");
            }
        }
        Vehicle v = state.unclaimed.get(vin);
        if (v == null || !v.pin.equals(pin)) {
            throw new ApiException(403, State.ERR_ADD_VEHICLE_REJECTED, "VIN or PIN is not recognised");
        }
        state.unclaimed.remove(vin);
        a.vehicles.add(v);
        JsonObject o = new JsonObject();
        o.add("vehicles", State.accountJson(a).get("vehicles"));
        return o;
    }

    private JsonElement authenticateVehicle(Call c, String vehicleId) {
        State.Session s = userSession(c, false);
        Vehicle v = ownVehicle(state.accounts.get(s.email), vehicleId);
        JsonObject b = object(c);
        String pin = has(b, "pin") ? b.get("pin").getAsString() : "";
        if (!v.pin.equals(pin)) {
            v.failedPinAttempts++;
            JsonObject debug = new JsonObject();
            debug.addProperty("code", v.failedPinAttempts);
            debug.addProperty("message", "Failed PIN attempts: " + v.failedPinAttempts);
            throw new ApiException(403, State.ERR_WRONG_PIN, "The PIN is incorrect", debug);
        }
        v.failedPinAttempts = 0;
        Instant end = Instant.now().plus(State.VEHICLE_SESSION_TTL);
        s.vehicleSessions.put(v.id, end);
        c.reply.vehicleExpiry = end;
        JsonObject o = new JsonObject();
        o.addProperty("token_expiration_date", Vehicle.time(end));
        return o;
    }

    /** Paths below vehicles/{id}/; null when nothing matches. */
    private JsonElement vehicleRoute(Call c, State.Session s, Vehicle v, String m, String rest) {
        String key = m + " " + rest;
        if (rest.startsWith("destinations/") && !rest.equals("destinations/") && m.equals("DELETE")) {
            vehicleSession(c, s, v);
            return deleteDestination(v, rest.substring("destinations/".length()));
        }
        switch (key) {
            case "GET settings": case "GET status": case "GET status/fresh": case "GET push_preferences":
            case "PUT push_preferences": case "POST health/fresh": case "GET health": case "GET destinations":
            case "POST destinations": case "PATCH destinations": case "DELETE destinations/":
            case "GET settings/parking/timer": case "DELETE settings/parking/timer": case "PUT status/climate":
            case "PUT status/defrost": case "PUT status/exterior/horn_and_lights": case "PUT status/exterior/doors":
            case "PATCH status/charging": case "PUT settings/max_charge_current":
            case "PUT settings/unplugged_climate_control": case "PUT settings/departure_timers":
            case "PATCH settings/alerts/boundary": case "PATCH settings/alerts/speed":
            case "PUT settings/alerts/valet": case "PUT settings/alerts/curfew":
                break;
            default:
                return null;
        }
        vehicleSession(c, s, v);
        Instant now = Instant.now();
        switch (key) {
            case "GET settings":
                return v.optionsJson();
            case "GET status":
                return v.statusJson();
            case "GET status/fresh":
                v.statusTime = now;
                return operation("refresh_status");
            case "GET push_preferences":
                return v.pushPreferencesJson();
            case "PUT push_preferences":
                return updatePushPreferences(c, v);
            case "POST health/fresh": {
                if (!v.subscriptionFeatures.contains("HEALTH_REPORT")) {
                    throw new ApiException(409, State.ERR_NOT_SUPPORTED, "No health report subscription");
                }
                v.healthTime = now;
                JsonObject o = new JsonObject();
                o.addProperty("requested", true);
                return o;
            }
            case "GET health":
                return v.healthJson();
            case "GET destinations":
                return v.destinationsJson();
            case "POST destinations":
                return addDestination(c, v);
            case "PATCH destinations":
                return resubmitDestination(c, v);
            case "DELETE destinations/":
                v.destinations.clear();
                return new JsonObject();
            case "GET settings/parking/timer":
                return parkingTimer(v);
            case "DELETE settings/parking/timer": {
                JsonObject o = parkingTimer(v);
                v.parkingExpiresAtMillis = null;
                return o;
            }
            case "PUT status/climate": {
                JsonObject b = object(c);
                v.climateOn = bool(b, "active");
                if (has(b, "target_temperature")) {
                    v.targetTemperature = integer(b, "target_temperature");
                }
                v.statusTime = now;
                return operation(v.climateOn ? "start_climate" : "stop_climate");
            }
            case "PUT status/defrost":
                v.defrostOn = bool(object(c), "active");
                v.statusTime = now;
                return operation(v.defrostOn ? "start_defrost" : "stop_defrost");
            case "PUT status/exterior/horn_and_lights": {
                JsonObject b = object(c);
                boolean horn = has(b, "horn") && bool(b, "horn");
                boolean lights = has(b, "lights") && bool(b, "lights");
                if (lights) {
                    v.lightsOnUntil = now.plusSeconds(10);
                }
                v.statusTime = now;
                return operation(horn ? (lights ? "honk_horn_and_flash_lights" : "honk_horn") : "flash_lights");
            }
            case "PUT status/exterior/doors":
                v.locked = bool(object(c), "lock");
                v.statusTime = now;
                return operation(v.locked ? "lock" : "unlock");
            case "PATCH status/charging": {
                electricOnly(v);
                boolean active = bool(object(c), "active");
                if (active && "UNPLUGGED".equals(v.chargePlug)) {
                    throw new ApiException(409, State.ERR_NOT_PLUGGED_IN, "The vehicle is not plugged in");
                }
                if (!"UNPLUGGED".equals(v.chargePlug)) {
                    v.chargePlug = active && v.batteryPercent < 100 ? "CHARGING" : "PLUGGED_IN";
                }
                v.statusTime = now;
                return operation(active ? "start_charge" : "stop_charge");
            }
            case "PUT settings/max_charge_current": {
                electricOnly(v);
                String value = string(object(c), "max_charge_current");
                v.maxChargeCurrent = value;
                return operation("set_max_charge_current");
            }
            case "PUT settings/unplugged_climate_control":
                electricOnly(v);
                v.unpluggedClimateControl = bool(object(c), "enabled");
                v.statusTime = now;
                return operation(v.unpluggedClimateControl
                        ? "enable_unplugged_climate_control" : "disable_unplugged_climate_control");
            case "PUT settings/departure_timers": {
                electricOnly(v);
                JsonObject b = object(c);
                int id = integer(b, "id");
                boolean enabled = bool(b, "enabled");
                for (Vehicle.DepartureTimer t : v.departureTimers) {
                    if (t.id == id) {
                        t.enabled = enabled;
                        return operation(enabled ? "enable_departure_timer" : "disable_departure_timer");
                    }
                }
                throw new ApiException(404, State.ERR_NOT_FOUND, "No departure timer " + id);
            }
            case "PATCH settings/alerts/boundary": {
                JsonObject b = object(c);
                String id = string(b, "id");
                boolean enabled = bool(b, "enabled");
                Vehicle.Boundary found = null;
                for (Vehicle.Boundary x : v.boundaries) {
                    if (x.id.equals(id)) {
                        found = x;
                    }
                }
                if (found == null) {
                    throw new ApiException(404, State.ERR_NOT_FOUND, "No boundary " + id);
                }
                // One boundary alert is active at a time (the app reads "the" enabled boundary).
                for (Vehicle.Boundary x : v.boundaries) {
                    x.enabled = enabled ? x == found : x.enabled && x != found;
                }
                return v.optionsJson();
            }
            case "PATCH settings/alerts/speed": {
                JsonObject b = object(c);
                boolean enabled = bool(b, "enabled");
                int threshold = integer(b, "threshold");
                v.speedEnabled = enabled;
                v.speedThreshold = threshold;
                return v.optionsJson();
            }
            case "PUT settings/alerts/valet": {
                JsonObject b = object(c);
                v.valetEnabled = bool(b, "enabled");
                v.valetMethods = Vehicle.methods(strings(b, "email"), strings(b, "phone"));
                v.valetLocation = has(b, "location") ? b.getAsJsonObject("location") : null;
                return v.optionsJson();
            }
            case "PUT settings/alerts/curfew": {
                JsonObject b = object(c);
                v.curfewEnabled = bool(b, "enabled");
                v.curfewMethods = Vehicle.methods(strings(b, "email"), strings(b, "phone"));
                return v.optionsJson();
            }
            default:
                return null;
        }
    }

    private static void electricOnly(Vehicle v) {
        if (!v.electric) {
            throw new ApiException(409, State.ERR_NOT_SUPPORTED, "Not supported by this vehicle");
        }
    }

    private static JsonObject parkingTimer(Vehicle v) {
        if (v.parkingExpiresAtMillis == null || v.parkingExpiresAtMillis < System.currentTimeMillis()) {
            throw new ApiException(404, State.ERR_NO_PARKING_TIMER, "No parking timer is running");
        }
        return v.parkingJson();
    }

    private JsonElement updatePushPreferences(Call c, Vehicle v) {
        JsonElement e = json(c);
        if (!e.isJsonArray()) {
            throw badRequest("Request body must be a list of {name, active}");
        }
        JsonArray list = e.getAsJsonArray();
        for (JsonElement item : list) {
            JsonObject o = item.getAsJsonObject();
            Object[] pref = has(o, "name") ? v.pushPreferences.get(o.get("name").getAsString()) : null;
            if (pref != null && has(o, "active")) {
                pref[2] = o.get("active").getAsBoolean();
            }
        }
        return v.pushPreferencesJson();
    }

    private JsonElement addDestination(Call c, Vehicle v) {
        JsonObject b = object(c);
        Vehicle.Destination d = new Vehicle.Destination();
        d.name = string(b, "name");
        JsonObject loc = has(b, "location") ? b.getAsJsonObject("location") : null;
        if (loc == null || !has(loc, "latitude") || !has(loc, "longitude")) {
            throw badRequest("Field 'location' with latitude and longitude is required");
        }
        d.latitude = loc.get("latitude").getAsDouble();
        d.longitude = loc.get("longitude").getAsDouble();
        if (Math.abs(d.latitude) > 90 || Math.abs(d.longitude) > 180) {
            throw badRequest("Location is out of range");
        }
        d.address = has(b, "address") && b.get("address").isJsonObject()
                ? b.getAsJsonObject("address")
                : Vehicle.address(d.name, "", "", "", "");
        d.id = state.nextId("d");
        d.syncStatus = "SUCCESS";
        d.sentDate = Instant.now();
        v.destinations.add(0, d);
        return v.destinationsJson();
    }

    private JsonElement resubmitDestination(Call c, Vehicle v) {
        JsonObject b = object(c);
        String id = string(b, "id");
        for (Vehicle.Destination d : v.destinations) {
            if (d.id.equals(id)) {
                if (has(b, "name") && !b.get("name").getAsString().trim().isEmpty()) {
                    d.name = b.get("name").getAsString();
                }
                d.syncStatus = "SUCCESS";
                d.sentDate = Instant.now();
                return v.destinationsJson();
            }
        }
        throw new ApiException(404, State.ERR_NOT_FOUND, "No destination " + id);
    }

    private static JsonElement deleteDestination(Vehicle v, String id) {
        for (Iterator<Vehicle.Destination> it = v.destinations.iterator(); it.hasNext(); ) {
            Vehicle.Destination d = it.next();
            if (d.id.equals(id)) {
                it.remove();
                return Vehicle.destinationJson(d);
            }
        }
        throw new ApiException(404, State.ERR_NOT_FOUND, "No destination " + id);
    }
}
