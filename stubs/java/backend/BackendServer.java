/*
 * Stands in for the app's REST backend (the paths of ApiServices), which cannot be had: a small
 * server on this machine (loopback only) built on the JDK's HTTP server and Gson. Users, OTPs,
 * remember digests, vehicles, addresses, bookings and ratings live in memory; the catalogue comes
 * from one data file (system property backend.data, default stubs/backend/catalogue.json). Each
 * OTP is printed to the log, standing in for the SMS.
 *
 * Every request carries its values as URL query parameters or, where a password goes, as a form
 * body (application/x-www-form-urlencoded); both are read alike. Success is
 * HTTP 200 with {"code": 20, ...}; an error is HTTP 422 with {"code": N, "errors": [message]}.
 *
 * Start on its own:  java -cp gson.jar stubs/java/backend/BackendServer.java [port]
 *                    (or -Dbackend.port=8080; prints base.url=http://127.0.0.1:PORT)
 * Start in-process:  BackendServer.start() on a free port; it returns the base URL and sets the
 *                    system property base.url, which Urls.BASE_URL reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final String API = "/api/v1/";
    private static volatile BackendServer running;

    private final HttpServer http;
    private final JsonObject catalogue;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1001;

    /** Users by phone; each holds the public user keys plus password and verified. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** The last OTP sent to each phone, until it is used. */
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, List<JsonObject>> vehicles = new HashMap<>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private final Map<String, List<JsonObject>> bookings = new HashMap<>();

    private BackendServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        BackendServer server = new BackendServer(port, dataFile());
        System.out.println("base.url=" + server.baseUrl());
    }

    /**
     * Starts one server in this process on a free port (once; later calls return the same one),
     * sets the system property base.url to it and returns that base URL.
     */
    public static synchronized String start() throws IOException {
        if (running == null) {
            running = new BackendServer(0, dataFile());
            System.setProperty("base.url", running.baseUrl());
        }
        return running.baseUrl();
    }

    /** The OTP last sent to this phone by the in-process server (its SMS inbox), or null. */
    public static String lastOtp(String phone) {
        BackendServer server = running;
        if (server == null) {
            return null;
        }
        synchronized (server) {
            return server.otps.get(phone);
        }
    }

    private static String dataFile() {
        return System.getProperty("backend.data", "stubs/backend/catalogue.json");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status;
        JsonObject body;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> p = query(ex.getRequestURI().getRawQuery());
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!form.isEmpty()) {
                p.putAll(query(form));
            }
            synchronized (this) {
                body = route(method, path, p);
            }
            if (body == null) {
                status = 404;
                body = new JsonObject();
                body.add("errors", list("No such path: " + method + " " + path));
            } else {
                status = body.get("code").getAsInt() >= 40 ? 422 : 200;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = new JsonObject();
            body.add("errors", list(String.valueOf(e)));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private JsonObject route(String method, String path, Map<String, String> p) {
        String name = path.startsWith(API) ? path.substring(API.length()) : path;
        switch (method + " " + name) {
            case "POST sign_up_": return signUp(p);
            case "POST otp_verify": return otpVerify(p);
            case "POST resend_otp": return resendOtp(p);
            case "POST otp_no": return forgotPassword(p);
            case "PUT new_password": return newPassword(p);
            case "POST sign_in_": return signIn(p);
            case "POST facebook":
            case "POST google2": return tokenSignIn(p);
            case "GET vehicles": return listOf(p, vehicles, "vehicles", true);
            case "POST vehicles": return createVehicle(p);
            case "GET addresses": return listOf(p, addresses, "addresses", false);
            case "GET manufacturers":
            case "GET vehicle_models":
            case "GET wash_packages":
            case "GET body_shop_packages":
            case "GET rsa_packages":
            case "GET database_statuses": return answer(20, name, catalogue.get(name));
            case "GET gcs_packages":
            case "GET cs_jobs":
            case "GET ds_packages": return forModel(name, p.get("vehicle_model_id"));
            case "POST offers/check_offer": return checkOffer(p);
            case "POST mix_bookings": return book(p);
            case "GET mix_bookings": return myBookings(p);
            case "PUT mix_bookings/payment_update": return paymentUpdate(p);
            case "POST feedbacks": return feedback(p);
            default:
                if (method.equals("GET") && name.startsWith("mix_bookings/")) {
                    return oneBooking(p, name.substring("mix_bookings/".length()));
                }
                return null;
        }
    }

    // ---- users and OTPs ----

    private JsonObject signUp(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        String email = p.getOrDefault("email", "").trim();
        if (!phone.matches("[0-9]{10}")) {
            return error(40, "Invalid phone number");
        }
        JsonObject user = users.get(phone);
        boolean emailTaken = userByEmail(email) != null;
        if (user != null && !user.get("verified").getAsBoolean()) {
            sendOtp(phone);
            return error(41, "User not activated, OTP sent");
        }
        if (emailTaken) {
            return error(43, "Email and phone already exist");
        }
        if (user != null) {
            return error(42, "Phone number already exists");
        }
        user = new JsonObject();
        user.addProperty("first_name", p.getOrDefault("first_name", ""));
        user.addProperty("last_name", p.getOrDefault("last_name", ""));
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("remember_digest", token());
        user.addProperty("password", p.getOrDefault("password", ""));
        user.addProperty("verified", false);
        users.put(phone, user);
        sendOtp(phone);
        return withUser(user);
    }

    private JsonObject otpVerify(Map<String, String> p) {
        JsonObject user = users.get(p.getOrDefault("phone", ""));
        if (user == null) {
            return error(43, "Invalid user");
        }
        if (!useOtp(user, p.get("otp"))) {
            return error(41, "Wrong OTP");
        }
        user.addProperty("verified", true);
        return withUser(user);
    }

    private JsonObject resendOtp(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!users.containsKey(phone)) {
            return error(43, "Invalid user");
        }
        sendOtp(phone);
        return answer(20, null, null);
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        if (!users.containsKey(phone)) {
            return error(40, "Phone number not registered");
        }
        sendOtp(phone);
        return answer(20, null, null);
    }

    private JsonObject newPassword(Map<String, String> p) {
        JsonObject user = users.get(p.getOrDefault("phone", ""));
        if (user == null) {
            return error(40, "Phone number not registered");
        }
        if (!useOtp(user, p.get("otp"))) {
            return error(45, "Invalid OTP");
        }
        user.addProperty("password", p.getOrDefault("new_password", ""));
        user.addProperty("verified", true);
        return answer(20, null, null);
    }

    private JsonObject signIn(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "");
        JsonObject user = users.get(phone);
        if (user == null) {
            return phone.matches("[0-9]{10}") ? error(42, "User not registered") : error(40, "Invalid phone number or password");
        }
        if (!user.get("password").getAsString().equals(p.getOrDefault("password", ""))) {
            return error(40, "Invalid phone number or password");
        }
        if (!user.get("verified").getAsBoolean()) {
            sendOtp(phone);
            return error(41, "User not activated, OTP sent");
        }
        return withUser(user);
    }

    /**
     * Facebook and Google: the sign-in stand-ins hand over a token that is the e-mail address of
     * the account it stands for.
     */
    private JsonObject tokenSignIn(Map<String, String> p) {
        String email = p.getOrDefault("access_token", "").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            return error(41, "Invalid access token");
        }
        JsonObject user = userByEmail(email);
        if (user == null) {
            JsonObject answer = error(42, "Please sign up to continue");
            JsonObject response = new JsonObject();
            response.addProperty("email", email);
            response.addProperty("name", nameOf(email));
            answer.add("response", response);
            return answer;
        }
        if (!user.get("verified").getAsBoolean()) {
            sendOtp(user.get("phone").getAsString());
            JsonObject answer = error(43, "User not activated, OTP sent");
            JsonObject phone = new JsonObject();
            phone.addProperty("phone", user.get("phone").getAsString());
            answer.add("user", phone);
            return answer;
        }
        return withUser(user);
    }

    /** "jane.doe@example.org" gives "Jane Doe". */
    private static String nameOf(String email) {
        StringBuilder name = new StringBuilder();
        for (String part : email.substring(0, email.indexOf('@')).split("[._\\-+]+")) {
            if (!part.isEmpty()) {
                name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (!email.isEmpty() && user.get("email").getAsString().equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    /** The verified user whose remember_digest was sent, or null. */
    private JsonObject userOf(Map<String, String> p) {
        return userOf(p, false);
    }

    /**
     * The user whose remember_digest was sent, or null; with signedUp also one not verified yet,
     * since the app keeps the digest that the sign-up answer hands out.
     */
    private JsonObject userOf(Map<String, String> p, boolean signedUp) {
        String digest = p.getOrDefault("remember_digest", "");
        for (JsonObject user : users.values()) {
            if ((signedUp || user.get("verified").getAsBoolean()) && user.get("remember_digest").getAsString().equals(digest)) {
                return user;
            }
        }
        return null;
    }

    private void sendOtp(String phone) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(phone, otp);
        System.out.println("OTP for " + phone + ": " + otp);
    }

    private boolean useOtp(JsonObject user, String otp) {
        String phone = user.get("phone").getAsString();
        if (otp == null || !otp.trim().equals(otps.get(phone))) {
            return false;
        }
        otps.remove(phone);
        return true;
    }

    private String token() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonObject withUser(JsonObject user) {
        JsonObject shown = new JsonObject();
        for (String key : new String[]{"first_name", "last_name", "email", "phone", "remember_digest"}) {
            shown.add(key, user.get(key));
        }
        return answer(20, "user", shown);
    }

    // ---- the user's vehicles and addresses ----

    private JsonObject listOf(Map<String, String> p, Map<String, List<JsonObject>> lists, String key, boolean signedUp) {
        JsonObject user = userOf(p, signedUp);
        if (user == null) {
            return error(40, "Invalid user");
        }
        List<JsonObject> list = lists.getOrDefault(user.get("phone").getAsString(), new ArrayList<>());
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return answer(list.isEmpty() ? 21 : 20, key, array);
    }

    private JsonObject createVehicle(Map<String, String> p) {
        JsonObject user = userOf(p, true);
        if (user == null) {
            return error(40, "Invalid user");
        }
        JsonObject vehicle = vehicleFor(user, p.get("vehicle[reg_num]"), p.get("vehicle[vehicle_model_id]"));
        return vehicle == null ? error(41, "Invalid vehicle") : answer(20, "vehicle", vehicle);
    }

    /** The user's vehicle with this registration and model, made and stored when new. */
    private JsonObject vehicleFor(JsonObject user, String regNum, String modelId) {
        JsonObject model = byId("vehicle_models", "id", modelId);
        if (model == null || regNum == null || regNum.trim().isEmpty()) {
            return null;
        }
        List<JsonObject> list = vehicles.computeIfAbsent(user.get("phone").getAsString(), k -> new ArrayList<>());
        for (JsonObject vehicle : list) {
            if (vehicle.get("reg_num").getAsString().equalsIgnoreCase(regNum.trim())
                    && vehicle.get("vehicle_model_id").equals(model.get("id"))) {
                return vehicle;
            }
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("id", nextId++);
        vehicle.addProperty("reg_num", regNum.trim());
        vehicle.add("vehicle_model_id", model.get("id"));
        vehicle.add("vehicle_model_name", model.get("name"));
        vehicle.add("vehicle_model_image", model.get("image"));
        vehicle.add("vehicle_type", model.get("vehicle_type"));
        vehicle.add("manufacturer_name", model.get("manufacturer_name"));
        list.add(vehicle);
        return vehicle;
    }

    // ---- catalogue ----

    /** gcs_packages, cs_jobs or ds_packages for one vehicle model; 21 when it has none. */
    private JsonObject forModel(String key, String modelId) {
        JsonArray found = new JsonArray();
        for (JsonElement item : catalogue.getAsJsonArray(key)) {
            for (JsonElement id : item.getAsJsonObject().getAsJsonArray("vehicle_model_ids")) {
                if (id.getAsString().equals(modelId)) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    copy.remove("vehicle_model_ids");
                    found.add(copy);
                }
            }
        }
        return found.size() == 0 ? answer(21, null, null) : answer(20, key, found);
    }

    /** The catalogue item of this kind whose idKey equals id, or null. */
    private JsonObject byId(String kind, String idKey, String id) {
        for (JsonElement item : catalogue.getAsJsonArray(kind)) {
            if (item.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                JsonObject copy = item.getAsJsonObject().deepCopy();
                copy.remove("vehicle_model_ids");
                return copy;
            }
        }
        return null;
    }

    private JsonObject checkOffer(Map<String, String> p) {
        JsonObject offer = offerNamed(p.getOrDefault("name", ""));
        if (offer == null) {
            return error(40, "Offer not valid");
        }
        JsonObject answer = answer(20, null, null);
        for (Map.Entry<String, JsonElement> e : offer.entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        return answer;
    }

    private JsonObject offerNamed(String name) {
        for (JsonElement offer : catalogue.getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("name").getAsString().equalsIgnoreCase(name.trim())) {
                return offer.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- bookings ----

    /**
     * Stores a booking of the packages picked (one per kind; customise jobs by their cost ids),
     * for a vehicle of the user's (or a new one from vehicle[...]) at a saved address (or a new
     * one from address[...], which is then saved). 40: user, 41: vehicle, 42: booking details.
     */
    private JsonObject book(Map<String, String> p) {
        JsonObject user = userOf(p);
        if (user == null) {
            return error(40, "Invalid user, please log in again");
        }
        String phone = user.get("phone").getAsString();
        JsonObject vehicle = p.containsKey("vehicle[reg_num]")
                ? vehicleFor(user, p.get("vehicle[reg_num]"), p.get("vehicle[vehicle_model_id]"))
                : owned(vehicles.get(phone), p.get("mix_booking[vehicle_id]"));
        if (vehicle == null) {
            return error(41, "Vehicle not found");
        }
        JsonArray packages = new JsonArray();
        String[][] kinds = {{"gcs_package", "gcs_packages"}, {"wash_package", "wash_packages"},
                {"body_shop_package", "body_shop_packages"}, {"rsa_package", "rsa_packages"}, {"ds_package", "ds_packages"}};
        for (String[] kind : kinds) {
            String id = p.get("mix_booking[" + kind[0] + "_id]");
            if (id == null) {
                continue;
            }
            JsonObject item = byId(kind[1], "id", id);
            if (item == null) {
                return error(42, "Package not found");
            }
            if (kind[0].equals("gcs_package")) {
                item = withCost(item, "gcs_package_costs", "dealership_type", p.get("mix_booking[gcs_dealership_type]"));
                if (item == null) {
                    return error(42, "Dealership type not found");
                }
            }
            packages.add(one(kind[0], item));
        }
        String costIds = p.getOrDefault("mix_booking[cs_job_cost_arr]", "");
        for (String costId : costIds.isEmpty() ? new String[0] : costIds.split(",")) {
            JsonObject job = csPackage(costId.trim());
            if (job == null) {
                return error(42, "Customise job not found");
            }
            packages.add(one("cs_package", job));
        }
        if (packages.size() == 0) {
            return error(42, "No package chosen");
        }
        String date = p.getOrDefault("mix_booking[pick_up_date]", "");
        String slot = p.getOrDefault("mix_booking[slot]", "");
        if (date.isEmpty() || slot.isEmpty()) {
            return error(42, "Choose a date and a slot");
        }
        JsonObject address;
        if (p.containsKey("address[label]") || p.containsKey("address[description]")) {
            address = new JsonObject();
            address.addProperty("id", nextId++);
            address.addProperty("label", p.getOrDefault("address[label]", ""));
            address.addProperty("description", p.getOrDefault("address[description]", ""));
            addresses.computeIfAbsent(phone, k -> new ArrayList<>()).add(address);
        } else {
            address = owned(addresses.get(phone), p.get("mix_booking[address_id]"));
        }
        if (address == null) {
            return error(42, "Address not found");
        }
        JsonObject offer = null;
        if (p.containsKey("offer_id")) {
            offer = byId("offers", "id", p.get("offer_id"));
            if (offer == null) {
                return error(42, "Offer not valid");
            }
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("id", nextId++);
        booking.addProperty("ref_code", refCode());
        booking.addProperty("booking_type", p.getOrDefault("mix_booking[booking_type]", ""));
        booking.addProperty("pick_up_date", date);
        booking.addProperty("slot", slot);
        booking.addProperty("cost", p.getOrDefault("mix_booking[cost]", ""));
        booking.addProperty("payment_mode", p.getOrDefault("mix_booking[payment_mode]", ""));
        booking.addProperty("payment_status", p.containsKey("pg_key") ? "paid" : "unpaid");
        if (p.containsKey("pg_key")) {
            booking.addProperty("pg_key", p.get("pg_key"));
        }
        booking.add("offer", offer);
        booking.add("address", address);
        booking.add("vehicle", vehicle);
        booking.add("packages", packages);
        bookings.computeIfAbsent(phone, k -> new ArrayList<>()).add(booking);
        JsonObject made = new JsonObject();
        made.add("id", booking.get("id"));
        made.add("ref_code", booking.get("ref_code"));
        return answer(20, "mix_booking", made);
    }

    private static JsonObject owned(List<JsonObject> list, String id) {
        for (JsonObject item : list == null ? new ArrayList<JsonObject>() : list) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The item with its cost list cut down to the entry whose key equals value, or null. */
    private static JsonObject withCost(JsonObject item, String costs, String key, String value) {
        for (JsonElement cost : item.getAsJsonArray(costs)) {
            if (cost.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(String.valueOf(value))) {
                JsonArray chosen = new JsonArray();
                chosen.add(cost);
                item.add(costs, chosen);
                return item;
            }
        }
        return null;
    }

    /** The customise job that has this cost id, as a booked package: name, dealership type, cost. */
    private JsonObject csPackage(String costId) {
        for (JsonElement job : catalogue.getAsJsonArray("cs_jobs")) {
            JsonObject chosen = withCost(job.getAsJsonObject().deepCopy(), "cs_job_costs", "id", costId);
            if (chosen != null) {
                JsonObject cost = chosen.getAsJsonArray("cs_job_costs").get(0).getAsJsonObject();
                JsonObject booked = new JsonObject();
                booked.add("name", chosen.get("job_name"));
                booked.add("dealership_type", cost.get("dealership_type"));
                booked.add("cost", cost.get("cost"));
                return booked;
            }
        }
        return null;
    }

    private String refCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder ref = new StringBuilder("BK");
            for (int i = 0; i < 6; i++) {
                ref.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (bookingByRef(ref.toString()) == null) {
                return ref.toString();
            }
        }
    }

    private JsonObject bookingByRef(String ref) {
        for (List<JsonObject> list : bookings.values()) {
            JsonObject booking = find(list, ref);
            if (booking != null) {
                return booking;
            }
        }
        return null;
    }

    /** The user's own booking with this ref code, or null. */
    private JsonObject usersBooking(Map<String, String> p, String ref) {
        JsonObject user = userOf(p);
        return user == null ? null : find(bookings.get(user.get("phone").getAsString()), ref);
    }

    private static JsonObject find(List<JsonObject> list, String ref) {
        for (JsonObject booking : list == null ? new ArrayList<JsonObject>() : list) {
            if (booking.get("ref_code").getAsString().equals(ref)) {
                return booking;
            }
        }
        return null;
    }

    private JsonObject myBookings(Map<String, String> p) {
        JsonObject user = userOf(p);
        if (user == null) {
            return error(40, "Invalid user");
        }
        JsonArray list = new JsonArray();
        for (JsonObject booking : bookings.getOrDefault(user.get("phone").getAsString(), new ArrayList<>())) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "ref_code", "pick_up_date", "slot", "cost", "payment_mode", "payment_status", "vehicle"}) {
                row.add(key, booking.get(key));
            }
            list.add(row);
        }
        return answer(list.size() == 0 ? 21 : 20, "bookings", list);
    }

    private JsonObject oneBooking(Map<String, String> p, String ref) {
        JsonObject booking = usersBooking(p, ref);
        return booking == null ? error(40, "Booking not found") : answer(20, "mix_booking", booking);
    }

    private JsonObject paymentUpdate(Map<String, String> p) {
        JsonObject booking = bookingByRef(p.getOrDefault("ref_code", ""));
        if (booking == null) {
            return error(40, "Booking not found");
        }
        if (p.getOrDefault("pg_key", "").isEmpty()) {
            return error(41, "Payment key missing");
        }
        booking.addProperty("payment_status", "paid");
        booking.addProperty("pg_key", p.get("pg_key"));
        JsonObject paid = new JsonObject();
        paid.add("ref_code", booking.get("ref_code"));
        paid.add("payment_status", booking.get("payment_status"));
        return answer(20, "mix_booking", paid);
    }

    private JsonObject feedback(Map<String, String> p) {
        JsonObject booking = usersBooking(p, p.getOrDefault("ref_code", ""));
        if (booking == null) {
            return error(40, "Booking not found");
        }
        String rating = p.getOrDefault("feedback[rating]", "");
        if (rating.isEmpty()) {
            return error(41, "Rating missing");
        }
        booking.addProperty("rating", rating);
        return answer(20, null, null);
    }

    // ---- answers ----

    private static JsonObject one(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonObject answer(int code, String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.addProperty("code", code);
        if (key != null) {
            object.add(key, value);
        }
        return object;
    }

    private static JsonObject error(int code, String message) {
        return answer(code, "errors", list(message));
    }

    private static JsonArray list(String message) {
        JsonArray array = new JsonArray();
        array.add(message);
        return array;
    }
}
