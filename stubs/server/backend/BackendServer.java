// Stand-in for the app's backend (ApiClientInterface's 48 calls) and the billing service's card
// tokenisation call; in-memory state seeded from seed.json. Not part of the app.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend: the 48 calls of ApiClientInterface, served from an in-memory
 * state seeded from seed.json (a US user and a Canadian user), plus the billing service's card
 * tokenisation call under /recurly/ (see CardTokenStandIn). Sign-in checks the password and issues an HS256 JWT
 * with the claims the app reads; every client/* call needs a current token (401 otherwise); writes
 * change what later reads return.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SEED_PATH = "stubs/server/backend/seed.json";

    private final HttpServer server;
    private java.util.concurrent.ExecutorService executor;
    final JsonObject config;
    final List<JsonObject> users = new ArrayList<>();
    private final byte[] jwtKey = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    final CardTokenStandIn cardTokens;
    boolean verbose;
    private int nextId = 1;

    static class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    /** An error answer: status plus JSON body. */
    static class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(String.valueOf(status));
            this.status = status;
            this.body = body;
        }
    }

    static class Req {
        String method;
        String path;
        Map<String, List<String>> query = new HashMap<>();
        HttpExchange exchange;
        String body;
        Matcher match;
        JsonObject user;

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String group(int i) {
            return match.group(i);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            if (body == null || body.trim().isEmpty()) {
                throw badRequest(null, "A JSON body is required.");
            }
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw badRequest(null, "The body is not valid JSON.");
            }
        }

        JsonObject jsonObject() {
            JsonElement element = json();
            if (!element.isJsonObject()) {
                throw badRequest(null, "A JSON object is required.");
            }
            return element.getAsJsonObject();
        }
    }

    /** A handler's answer: status and body (null for no body). */
    static class Res {
        final int status;
        final JsonElement body;

        Res(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Res handle(Req req);
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String regex, boolean authenticated, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.authenticated = authenticated;
            this.handler = handler;
        }
    }

    private BackendServer(HttpServer server, JsonObject seed) {
        this.server = server;
        this.config = seed;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
        random.nextBytes(jwtKey);
        cardTokens = new CardTokenStandIn(this);
        addRoutes();
    }

    /** Starts the server on localhost; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
            BackendServer backend = new BackendServer(httpServer, loadSeed());
            httpServer.createContext("/", backend::serve);
            httpServer.createContext("/recurly/", backend.cardTokens::serve);
            SdkServer.register(httpServer);
            backend.executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            });
            httpServer.setExecutor(backend.executor);
            httpServer.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** Base URL of the card token stand-in: the value for the app's recurlyBaseUrl. */
    public String cardTokenBaseUrl() {
        return baseUrl() + "recurly/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer backend = start(port);
        backend.verbose = true;
        System.out.println("Backend stand-in on " + backend.baseUrl() + " (card token stand-in on "
                + backend.cardTokenBaseUrl() + ")");
        for (JsonObject user : backend.users) {
            System.out.println("  user " + user.get("username").getAsString() + " / " + user.get("password").getAsString()
                    + " (country " + user.getAsJsonObject("profile").getAsJsonObject("address").get("country").getAsString() + ")");
        }
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            backend.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    /** The seed file: -Dbackend.seed, else stubs/server/backend/seed.json under the working directory, else the class path. */
    static JsonObject loadSeed() throws IOException {
        String configured = System.getProperty("backend.seed");
        Path path = Paths.get(configured != null ? configured : SEED_PATH);
        if (Files.exists(path)) {
            return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not found at " + path.toAbsolutePath() + " nor on the class path");
            }
            return JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.exchange = exchange;
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getRawPath();
        req.query = parseQuery(exchange.getRequestURI().getRawQuery());
        req.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Res res;
        try {
            res = dispatch(req);
        } catch (Fail fail) {
            res = new Res(fail.status, fail.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = new Res(500, message("Internal error: " + e));
        }
        send(exchange, res);
        if (verbose) {
            System.out.println(req.method + " " + exchange.getRequestURI() + " -> " + res.status);
        }
    }

    static void send(HttpExchange exchange, Res res) throws IOException {
        if (res.body == null) {
            exchange.sendResponseHeaders(res.status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(res.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private Res dispatch(Req req) {
        String path = req.path.length() > 1 && req.path.endsWith("/") ? req.path.substring(0, req.path.length() - 1) : req.path;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(req.method)) {
                continue;
            }
            req.match = matcher;
            synchronized (this) {
                if (route.authenticated) {
                    req.user = authenticate(req);
                }
                return route.handler.handle(req);
            }
        }
        return pathKnown ? new Res(405, message("Method not allowed")) : new Res(404, message("No such path: " + req.path));
    }

    private void route(String method, String regex, boolean authenticated, Handler handler) {
        routes.add(new Route(method, regex, authenticated, handler));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** The validation error shape the app's LoginErrorHelper/AccountDetailsFragment read: an array of {property, message}. */
    static Fail badRequest(String property, String text) {
        JsonArray errors = new JsonArray();
        JsonObject error = new JsonObject();
        if (property != null) {
            error.addProperty("property", property);
        }
        error.addProperty("message", text);
        errors.add(error);
        return new Fail(400, errors);
    }

    /** The flat error shape FamilyPlanHelper and BillingDetailsHelper read: {code, message, property}. */
    static Fail flat(int status, String property, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status == 409 ? "conflict" : "invalid_parameter");
        error.addProperty("message", text);
        if (property != null) {
            error.addProperty("property", property);
        }
        return new Fail(status, error);
    }

    static Fail notFound(String text) {
        return new Fail(404, message(text));
    }

    static Res ok(JsonElement body) {
        return new Res(200, body);
    }

    static String now() {
        return iso(new Date());
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static Date parseIso(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    String newId(String prefix) {
        return prefix + "-" + Long.toString(System.currentTimeMillis() % 100000000L, 36) + (nextId++);
    }

    static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static boolean bool(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() && o.get(name).getAsBoolean();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    static JsonObject obj(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonObject()) {
            o.add(name, new JsonObject());
        }
        return o.getAsJsonObject(name);
    }

    static JsonObject findById(JsonArray array, String id) {
        for (JsonElement e : array) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String lastFour(String s) {
        String d = s == null ? "" : s.replaceAll("[\\s-]", "");
        return d.length() <= 4 ? d : d.substring(d.length() - 4);
    }

    static JsonObject profile(JsonObject user) {
        return user.getAsJsonObject("profile");
    }

    static String userId(JsonObject user) {
        return str(profile(user), "id");
    }

    JsonObject userByName(String username) {
        for (JsonObject user : users) {
            if (user.get("username").getAsString().equalsIgnoreCase(username.trim())) {
                return user;
            }
        }
        return null;
    }

    JsonObject userById(String id) {
        for (JsonObject user : users) {
            if (userId(user).equals(id)) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- tokens

    /** An HS256 JWT whose first two parts decode with plain Base64 too (no '-' or '_'), as the app decodes them. */
    String issueAccessToken(JsonObject user) {
        long nowSeconds = System.currentTimeMillis() / 1000;
        long lifetime = config.getAsJsonObject("session").get("accessTokenSeconds").getAsLong();
        String header = b64(GSON.toJson(headerJson()));
        for (int attempt = 0; ; attempt++) {
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", userId(user));
            claims.addProperty("iat", nowSeconds);
            claims.addProperty("exp", nowSeconds + lifetime);
            claims.addProperty("xsrfToken", Long.toHexString(random.nextLong()));
            claims.add("aurasvc:entitlements", user.getAsJsonObject("entitlements").deepCopy());
            claims.addProperty("jti", Integer.toString(attempt, 36));
            String payload = b64(GSON.toJson(claims));
            if (payload.indexOf('-') < 0 && payload.indexOf('_') < 0) {
                String signingInput = header + "." + payload;
                return signingInput + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(signingInput));
            }
        }
    }

    private static JsonObject headerJson() {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        return header;
    }

    private static String b64(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] hmac(String input) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return mac.doFinal(input.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String issueRefreshToken(JsonObject user) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        long lifetime = config.getAsJsonObject("session").get("refreshTokenSeconds").getAsLong() * 1000;
        refreshTokens.put(token, new Session(userId(user), System.currentTimeMillis() + lifetime));
        return token;
    }

    /** The user of a current, correctly signed token in the Authorization header (raw JWT, "Bearer " optional). */
    private JsonObject authenticate(Req req) {
        String token = req.header("Authorization");
        if (token != null && token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        }
        JsonObject claims = token == null ? null : verify(token);
        if (claims == null) {
            throw new Fail(401, message("A current access token is required."));
        }
        JsonObject user = userById(claims.get("sub").getAsString());
        if (user == null) {
            throw new Fail(401, message("Unknown user."));
        }
        return user;
    }

    private JsonObject verify(String token) {
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] actual;
        try {
            actual = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!java.security.MessageDigest.isEqual(expected, actual)) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) {
            return null;
        }
        return claims;
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        route("POST", "/client/sessions/login", false, this::login);
        route("POST", "/client/sessions/refresh", false, this::refresh);
        route("POST", "/client/unverified_users/forgot_password", false, this::forgotPassword);
        route("GET", "/client/versioning", false, this::versioning);
        route("GET", "/ref/legal_policies/([^/]+)", false, this::legalPolicy);

        route("GET", "/client/users/([^/]+)", true, this::getProfile);
        route("PATCH", "/client/users/([^/]+)", true, this::updateProfile);
        route("DELETE", "/client/users/([^/]+)", true, this::cancelAccount);
        route("PUT", "/client/account/password", true, this::changePassword);

        route("GET", "/client/alerts", true, this::alerts);
        route("GET", "/client/alerts/dependents/summary", true, this::dependentAlertsSummary);
        route("PUT", "/client/alerts/([^/]+)/disposition", true, r -> disposition(r, false));
        route("PUT", "/client/alerts/([^/]+)/cyberbullying/disposition", true, r -> disposition(r, true));
        route("PUT", "/client/alerts/([^/]+)/ignore", true, this::ignoreAlert);
        route("PUT", "/client/alerts/([^/]+)/actions/([^/]+)/(complete|uncomplete)", true, this::completeAction);
        route("GET", "/client/dashboard/summary", true, this::dashboardSummary);

        route("GET", "/client/answers/group_summary", true, this::groupSummary);
        route("GET", "/client/questions", true, this::questionsInGroup);
        route("PUT", "/client/answers", true, this::answerQuestions);
        route("GET", "/client/scoring/risk/v2", true, this::riskScore);

        route("GET", "/client/verification", true, this::getEidQuiz);
        route("POST", "/client/verification", true, this::answerEidQuiz);

        route("GET", "/client/credit_scores", true, this::creditScores);
        route("GET", "/client/credit_reports", true, this::latestCreditReport);
        route("POST", "/client/credit_reports", true, this::requestCreditReport);
        route("GET", "/client/credit_reports/summary", true, this::creditReportSummary);
        route("GET", "/client/credit_reports/([^/]+)", true, this::creditReportById);

        route("GET", "/client/invitors", true, r -> ok(r.user.get("invitors")));
        route("POST", "/client/invitors/adults", true, this::inviteAdult);
        route("POST", "/client/invitors/children", true, this::addChild);
        route("DELETE", "/client/invitors/adults/([^/]+)", true, r -> removeParticipant(r, "adult"));
        route("DELETE", "/client/invitors/children/([^/]+)", true, r -> removeParticipant(r, "child"));

        route("GET", "/client/plans", true, this::plan);
        route("GET", "/client/subscriptions/([^/]+)", true, this::subscription);
        route("GET", "/client/subscriptions/([^/]+)/invoices", true, this::invoices);
        route("PATCH", "/client/subscribers", true, this::updateSubscriber);
        route("GET", "/client/marketing/offer", true, this::offer);

        route("GET", "/client/monitored_items", true, r -> ok(arr(r.user, "monitoredItems")));
        route("POST", "/client/monitored_items", true, this::addMonitoredItems);
        route("DELETE", "/client/monitored_items/([^/]+)", true, this::deleteMonitoredItem);
        route("GET", "/client/monitored_items/dependents/children", true, this::childrenMonitoredItems);

        route("POST", "/client/devices", true, this::registerDevice);
    }

    // ---------------------------------------------------------------- sessions and account

    private Res login(Req req) {
        JsonObject body = req.jsonObject();
        String username = str(body, "username");
        String password = str(body, "password");
        JsonObject user = empty(username) ? null : userByName(username);
        if (user == null || password == null || !password.equals(str(user, "password")) && !redeemResetCode(user, password)) {
            throw new Fail(401, message("Incorrect username or password."));
        }
        String access = issueAccessToken(user);
        JsonObject profile = profile(user);
        JsonObject loginProfile = new JsonObject();
        loginProfile.addProperty("identifier", userId(user));
        loginProfile.addProperty("emailAddress", str(profile, "emailAddress"));
        loginProfile.addProperty("userSince", str(profile, "createdAt"));
        loginProfile.addProperty("status", str(profile, "status"));
        loginProfile.addProperty("subscriptionId", str(profile, "subscriptionId"));
        loginProfile.addProperty("lastVisitedAt", str(user, "lastVisitedAt"));
        user.addProperty("lastVisitedAt", now());

        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", access);
        answer.addProperty("token", access);
        answer.addProperty("refreshToken", issueRefreshToken(user));
        answer.add("profile", loginProfile);
        return ok(answer);
    }

    private Res refresh(Req req) {
        String token = str(req.jsonObject(), "refresh_token");
        Session session = token == null ? null : refreshTokens.get(token);
        if (session == null || session.expiresAt <= System.currentTimeMillis()) {
            refreshTokens.remove(token);
            throw new Fail(401, message("The refresh token is not valid."));
        }
        JsonObject user = userById(session.userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("accessToken", issueAccessToken(user));
        answer.addProperty("refreshToken", token);
        return ok(answer);
    }

    /** A reset code from forgot_password signs in once within an hour and becomes the password. */
    private boolean redeemResetCode(JsonObject user, String password) {
        JsonArray resets = arr(user, "passwordResets");
        for (int i = 0; i < resets.size(); i++) {
            JsonObject reset = resets.get(i).getAsJsonObject();
            Date requested = parseIso(str(reset, "requestedAt"));
            if (password.equals(str(reset, "code")) && requested != null
                    && requested.getTime() + 3600 * 1000 > System.currentTimeMillis()) {
                resets.remove(i);
                user.addProperty("password", password);
                return true;
            }
        }
        return false;
    }

    /** The newest password reset code sent to a user (what the reset e-mail would carry), or null. */
    public synchronized String lastResetCode(String username) {
        JsonObject user = userByName(username);
        JsonArray resets = user == null ? new JsonArray() : arr(user, "passwordResets");
        return resets.size() == 0 ? null : str(resets.get(resets.size() - 1).getAsJsonObject(), "code");
    }

    /** Test side: the lifetimes of the tokens issued from now on (the seed's "session" values). */
    public synchronized void setSessionSeconds(long accessTokenSeconds, long refreshTokenSeconds) {
        JsonObject session = config.getAsJsonObject("session");
        session.addProperty("accessTokenSeconds", accessTokenSeconds);
        session.addProperty("refreshTokenSeconds", refreshTokenSeconds);
    }

    private Res forgotPassword(Req req) {
        String username = req.q("username");
        JsonObject user = empty(username) ? null : userByName(username);
        if (user == null) {
            throw notFound("No account uses that username.");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("code", Long.toHexString(random.nextLong()));
        reset.addProperty("requestedAt", now());
        arr(user, "passwordResets").add(reset);
        if (verbose) {
            System.out.println("  password reset code for " + username + ": " + str(reset, "code"));
        }
        return ok(message("A password reset code was sent to " + str(profile(user), "emailAddress") + "."));
    }

    private JsonObject ownProfile(Req req) {
        if (!req.group(1).equals(userId(req.user))) {
            throw new Fail(403, message("That profile belongs to another user."));
        }
        return profile(req.user);
    }

    private Res getProfile(Req req) {
        return ok(ownProfile(req));
    }

    private Res updateProfile(Req req) {
        JsonObject profile = ownProfile(req);
        JsonObject patch = req.jsonObject();
        String email = str(patch, "emailAddress");
        if (email != null && !email.equalsIgnoreCase(str(profile, "emailAddress"))) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw badRequest("emailAddress", "Email address {is not valid}");
            }
            if (userByName(email) != null) {
                throw new Fail(409, message("That email address is already in use."));
            }
            req.user.addProperty("username", email);
        }
        for (Map.Entry<String, JsonElement> entry : patch.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().isJsonNull() || key.equals("id") || key.equals("status") || key.equals("subscriptionId")
                    || key.equals("type") || key.equals("verification") || key.equals("account") || key.equals("createdAt")) {
                continue;
            }
            if (entry.getValue().isJsonObject() && profile.has(key) && profile.get(key).isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : entry.getValue().getAsJsonObject().entrySet()) {
                    if (!inner.getValue().isJsonNull()) {
                        profile.getAsJsonObject(key).add(inner.getKey(), inner.getValue().deepCopy());
                    }
                }
            } else {
                profile.add(key, entry.getValue().deepCopy());
            }
        }
        JsonObject name = profile.getAsJsonObject("name");
        if (name != null) {
            String first = str(name, "first") == null ? "" : str(name, "first");
            String last = str(name, "last") == null ? "" : str(name, "last");
            String middle = empty(str(name, "middle")) ? "" : str(name, "middle") + " ";
            name.addProperty("firstAndLast", (first + " " + last).trim());
            name.addProperty("fullName", (first + " " + middle + last).trim());
        }
        return ok(profile);
    }

    /**
     * Account statuses, in the order the app's AccountStatus enum must declare them: trial and free
     * cancel at once, active cancels at the end of the paid period (pending cancellation), and
     * pending cancellation / cancelled can't be cancelled again.
     */
    static final String[] ACCOUNT_STATUSES = {"trial", "free", "active", "pending cancellation", "cancelled"};

    private Res cancelAccount(Req req) {
        JsonObject profile = ownProfile(req);
        String status = str(profile, "status");
        JsonObject subscription = req.user.getAsJsonObject("subscription");
        if ("pending cancellation".equals(status) || "cancelled".equals(status)) {
            throw new Fail(409, message("The account is already " + status + "."));
        }
        if ("active".equals(status)) {
            profile.addProperty("status", "pending cancellation");
            subscription.addProperty("pendingCancellation", true);
            subscription.addProperty("cancelDate", str(subscription, "currentPeriodEndsAt"));
        } else {
            profile.addProperty("status", "cancelled");
            subscription.addProperty("cancelled", true);
            subscription.addProperty("active", false);
            subscription.addProperty("status", "cancelled");
            subscription.addProperty("expiredAt", now());
        }
        subscription.addProperty("cancelledAt", now());
        subscription.addProperty("updatedAt", now());
        return ok(profile);
    }

    private Res changePassword(Req req) {
        JsonObject body = req.jsonObject();
        String oldPassword = str(body, "oldPassword");
        String newPassword = str(body, "newPassword");
        if (oldPassword == null || !oldPassword.equals(str(req.user, "password"))) {
            throw badRequest("oldPassword", "The current password is incorrect.");
        }
        if (newPassword == null || newPassword.length() < 8 || !newPassword.matches(".*[0-9].*") || !newPassword.matches(".*[A-Za-z].*")) {
            throw badRequest("newPassword", "The new password needs at least 8 characters with letters and digits.");
        }
        if (newPassword.equals(oldPassword)) {
            throw badRequest("newPassword", "The new password must differ from the current one.");
        }
        req.user.addProperty("password", newPassword);
        JsonObject answer = new JsonObject();
        answer.addProperty("updatedAt", now());
        return ok(answer);
    }

    /** Test side: the versions below which the app is told to upgrade (forced / recommended). */
    public synchronized void setVersioning(String minimumVersion, String recommendedVersion) {
        JsonObject rule = config.getAsJsonObject("versioning");
        rule.addProperty("minimumVersion", minimumVersion);
        rule.addProperty("recommendedVersion", recommendedVersion);
    }

    private Res versioning(Req req) {
        JsonObject rule = config.getAsJsonObject("versioning");
        String appId = req.q("appId");
        String appVersion = req.q("appVersion");
        if (appId != null && !appId.equals(str(rule, "appId"))) {
            throw badRequest("appId", "Unknown application.");
        }
        if (empty(appVersion)) {
            throw badRequest("appVersion", "The app version is required.");
        }
        JsonObject answer = new JsonObject();
        JsonArray actions = new JsonArray();
        if (compareVersions(appVersion, str(rule, "minimumVersion")) < 0) {
            answer.addProperty("title", str(rule, "forcedTitle"));
            answer.addProperty("message", str(rule, "forcedMessage"));
            actions.add(action(str(rule, "updateActionTitle"), str(rule, "link"), true));
        } else if (compareVersions(appVersion, str(rule, "recommendedVersion")) < 0) {
            answer.addProperty("title", str(rule, "recommendedTitle"));
            answer.addProperty("message", str(rule, "recommendedMessage"));
            actions.add(action(str(rule, "updateActionTitle"), str(rule, "link"), true));
            actions.add(action(str(rule, "ignoreActionTitle"), null, false));
        }
        answer.add("actions", actions);
        return ok(answer);
    }

    private static JsonObject action(String title, String link, boolean warning) {
        JsonObject action = new JsonObject();
        action.addProperty("title", title);
        if (link != null) {
            action.addProperty("link", link);
        }
        action.addProperty("warning", warning);
        return action;
    }

    /** Compares dotted versions by their numeric parts; a build suffix ("+8") is ignored. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\+")[0].split("\\.");
        String[] pb = b.split("\\+")[0].split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parseIntOr(pa[i]) : 0;
            int vb = i < pb.length ? parseIntOr(pb[i]) : 0;
            if (va != vb) {
                return Integer.compare(va, vb);
            }
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        String d = digits(s);
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    private Res legalPolicy(Req req) {
        String brand = req.header("x-idg-brand");
        JsonObject policies = config.getAsJsonObject("legalPolicies");
        JsonObject set = policies.has(brand == null ? "" : brand) ? policies.getAsJsonObject(brand) : policies.getAsJsonObject("idguard");
        JsonObject policy = set.getAsJsonObject(req.group(1));
        if (policy == null) {
            throw notFound("No policy of type " + req.group(1) + ".");
        }
        return ok(policy);
    }

    private Res registerDevice(Req req) {
        JsonObject device = req.jsonObject();
        if (device.size() == 0) {
            throw badRequest(null, "The device registration is empty.");
        }
        JsonArray devices = arr(req.user, "devices");
        String token = str(device, "token");
        for (int i = devices.size() - 1; i >= 0; i--) {
            if (token != null && token.equals(str(devices.get(i).getAsJsonObject(), "token"))) {
                devices.remove(i);
            }
        }
        devices.add(device.deepCopy());
        return ok(device);
    }

    // ---------------------------------------------------------------- alerts

    /** Alerts of the user and of the user's family members. */
    private JsonArray allAlerts(JsonObject user) {
        return arr(user, "alerts");
    }

    private Res alerts(Req req) {
        List<String> userIds = req.query.get("userIds");
        boolean resolved = "true".equals(req.q("resolved"));
        JsonArray content = new JsonArray();
        for (JsonElement e : allAlerts(req.user)) {
            JsonObject alert = e.getAsJsonObject();
            String owner = str(alert, "userId");
            boolean wanted = userIds == null ? userId(req.user).equals(owner) : userIds.contains(owner);
            if (wanted && bool(alert, "resolved") == resolved) {
                content.add(alert);
            }
        }
        int page = req.q("page") == null ? 0 : parseIntOr(req.q("page"));
        int pageSize = req.q("pageSize") == null ? 20 : Math.max(1, parseIntOr(req.q("pageSize")));
        JsonArray pageContent = new JsonArray();
        for (int i = page * pageSize; i < Math.min(content.size(), (page + 1) * pageSize); i++) {
            pageContent.add(content.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("content", pageContent);
        answer.addProperty("total", content.size());
        answer.addProperty("page", page);
        answer.addProperty("pageSize", pageSize);
        return ok(answer);
    }

    private JsonObject alertOf(Req req) {
        JsonObject alert = findById(allAlerts(req.user), req.group(1));
        if (alert == null) {
            throw notFound("No alert " + req.group(1) + ".");
        }
        return alert;
    }

    private static void setState(JsonObject alert, String disposition, String status, boolean resolved) {
        alert.addProperty("disposition", disposition);
        alert.addProperty("status", status);
        alert.addProperty("resolved", resolved);
        alert.addProperty("updatedAt", now());
    }

    private Res disposition(Req req, boolean cyberbullying) {
        JsonObject alert = alertOf(req);
        String disposition = str(req.jsonObject(), "disposition");
        if (cyberbullying && !"cyberbullying".equals(str(alert, "alertType"))) {
            throw badRequest("disposition", "Only a cyberbullying alert takes a cyberbullying disposition.");
        }
        if (disposition == null) {
            throw badRequest("disposition", "A disposition is required.");
        }
        switch (cyberbullying ? "cb:" + disposition : disposition) {
            case "is me":
            case "cb:is me":
                setState(alert, disposition, "resolved", true);
                break;
            case "is not me":
            case "cb:is not me":
                // Not the user: a support case is opened for the alert.
                if (str(alert, "caseNumber") == null) {
                    alert.addProperty("caseNumber", "CS-" + str(alert, "id").toUpperCase());
                }
                setState(alert, disposition, "in progress", false);
                break;
            case "unknown":
            case "cb:unknown":
                setState(alert, "unknown", "new", false);
                break;
            case "cb:is cyberbullying":
                setState(alert, disposition, "in progress", false);
                break;
            case "cb:is not cyberbullying":
                setState(alert, disposition, "resolved", true);
                break;
            default:
                throw badRequest("disposition", "Unknown disposition " + disposition + ".");
        }
        return ok(alert);
    }

    /** Takes back the alert's disposition: the alert is open again. */
    private Res ignoreAlert(Req req) {
        JsonObject alert = alertOf(req);
        setState(alert, "unknown", "new", false);
        return ok(alert);
    }

    private Res completeAction(Req req) {
        JsonObject alert = alertOf(req);
        JsonObject action = findById(arr(alert, "actions"), req.group(2));
        if (action == null) {
            throw notFound("No action " + req.group(2) + " on alert " + req.group(1) + ".");
        }
        action.addProperty("completed", "complete".equals(req.group(3)));
        if (!bool(alert, "resolved")) {
            alert.addProperty("status", "in progress");
        }
        alert.addProperty("updatedAt", now());
        JsonArray answer = new JsonArray();
        answer.add(alert);
        return ok(answer);
    }

    private static final String[] ALERT_KINDS = {"activity", "cyberbullying", "darkweb", "threat"};

    private JsonObject alertSummary(JsonObject user, String memberId) {
        JsonObject summary = new JsonObject();
        for (String kind : ALERT_KINDS) {
            int resolved = 0;
            int unresolved = 0;
            for (JsonElement e : allAlerts(user)) {
                JsonObject alert = e.getAsJsonObject();
                if (memberId.equals(str(alert, "userId")) && kind.equals(str(alert, "alertType"))) {
                    if (bool(alert, "resolved")) {
                        resolved++;
                    } else {
                        unresolved++;
                    }
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("countResolved", resolved);
            counts.addProperty("countUnresolved", unresolved);
            counts.addProperty("total", resolved + unresolved);
            summary.add(kind, counts);
        }
        summary.addProperty("userId", memberId);
        return summary;
    }

    private Res dependentAlertsSummary(Req req) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(req.user.getAsJsonObject("invitors"), "participants")) {
            JsonObject participant = e.getAsJsonObject();
            if (!"invited".equals(str(participant, "status")) && !"invite withdrawn".equals(str(participant, "status"))) {
                answer.add(alertSummary(req.user, str(participant, "id")));
            }
        }
        return ok(answer);
    }

    private static final String[] IMPACT_ORDER = {"unknown", "none", "low", "medium", "high", "critical"};

    private Res dashboardSummary(Req req) {
        String own = userId(req.user);
        int highest = 0;
        int open = 0;
        for (JsonElement e : allAlerts(req.user)) {
            JsonObject alert = e.getAsJsonObject();
            if (own.equals(str(alert, "userId")) && !bool(alert, "resolved")) {
                open++;
                for (int i = 0; i < IMPACT_ORDER.length; i++) {
                    if (IMPACT_ORDER[i].equals(str(alert, "riskLevel"))) {
                        highest = Math.max(highest, i);
                    }
                }
            }
        }
        JsonObject profile = profile(req.user);
        String[] fields = {"name", "address", "birthDate", "phoneNumber", "emailAddress", "ssnLastFour"};
        int filled = 0;
        for (String field : fields) {
            if (profile.has(field) && !profile.get(field).isJsonNull()
                    && !(profile.get(field).isJsonPrimitive() && profile.get(field).getAsString().isEmpty())) {
                filled++;
            }
        }
        int complete = (int) Math.round(100.0 * (filled + Math.min(5, arr(req.user, "monitoredItems").size())) / (fields.length + 5));
        JsonObject answer = new JsonObject();
        answer.add("alertSummary", alertSummary(req.user, own));
        answer.addProperty("message", open == 0 ? "No open alerts. Your identity looks safe."
                : "You have " + open + " open alert" + (open == 1 ? "" : "s") + " to review.");
        answer.addProperty("overallThreatLevel", IMPACT_ORDER[highest]);
        answer.addProperty("profilePercentComplete", complete);
        return ok(answer);
    }

    // ---------------------------------------------------------------- questions and risk score

    private JsonObject groupSummary(JsonObject user, JsonObject group) {
        int id = group.get("id").getAsInt();
        int answered = 0;
        int unanswered = 0;
        JsonObject answers = obj(user, "answers");
        for (JsonElement e : arr(user, "questions")) {
            JsonObject question = e.getAsJsonObject();
            if (question.get("group").getAsInt() == id) {
                if (answers.has(str(question, "id"))) {
                    answered++;
                } else {
                    unanswered++;
                }
            }
        }
        JsonObject summary = group.deepCopy();
        summary.addProperty("answeredQuestionCount", answered);
        summary.addProperty("unansweredQuestionCount", unanswered);
        return summary;
    }

    private Res groupSummary(Req req) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(req.user, "questionGroups")) {
            answer.add(groupSummary(req.user, e.getAsJsonObject()));
        }
        return ok(answer);
    }

    private Res questionsInGroup(Req req) {
        String groupParam = req.q("group");
        if (empty(groupParam)) {
            throw badRequest("group", "A question group is required.");
        }
        int groupId = parseIntOr(groupParam);
        JsonObject group = null;
        for (JsonElement e : arr(req.user, "questionGroups")) {
            if (e.getAsJsonObject().get("id").getAsInt() == groupId) {
                group = groupSummary(req.user, e.getAsJsonObject());
            }
        }
        if (group == null) {
            throw notFound("No question group " + groupParam + ".");
        }
        JsonArray answer = new JsonArray();
        JsonObject answers = obj(req.user, "answers");
        for (JsonElement e : arr(req.user, "questions")) {
            JsonObject stored = e.getAsJsonObject();
            if (stored.get("group").getAsInt() != groupId) {
                continue;
            }
            JsonObject question = stored.deepCopy();
            question.remove("riskWeights");
            question.add("group", group);
            JsonObject item = new JsonObject();
            item.add("question", question);
            if (answers.has(str(stored, "id"))) {
                item.add("answer", answers.get(str(stored, "id")));
            }
            answer.add(item);
        }
        return ok(answer);
    }

    private Res answerQuestions(Req req) {
        JsonElement body = req.json();
        if (!body.isJsonArray()) {
            throw badRequest(null, "An array of answers is required.");
        }
        JsonObject answers = obj(req.user, "answers");
        Map<String, JsonObject> accepted = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject given = e.getAsJsonObject();
            String questionId = str(given, "questionId");
            JsonObject question = questionId == null ? null : findById(arr(req.user, "questions"), questionId);
            if (question == null) {
                throw badRequest("questionId", "Unknown question " + questionId + ".");
            }
            JsonArray optionIds = given.has("optionIds") && given.get("optionIds").isJsonArray() ? given.getAsJsonArray("optionIds") : new JsonArray();
            if (optionIds.size() == 0 || (bool(question, "singleSelection") && optionIds.size() > 1)) {
                throw badRequest("optionIds", "Question " + questionId + " takes " + (bool(question, "singleSelection") ? "one option." : "at least one option."));
            }
            for (JsonElement option : optionIds) {
                if (findOption(question, option.getAsInt()) == null) {
                    throw badRequest("optionIds", "Option " + option + " does not belong to question " + questionId + ".");
                }
            }
            JsonObject stored = new JsonObject();
            stored.add("optionIds", optionIds.deepCopy());
            String other = str(given, "otherValue");
            if (other != null) {
                stored.addProperty("otherValue", other);
            }
            accepted.put(questionId, stored);
        }
        for (Map.Entry<String, JsonObject> entry : accepted.entrySet()) {
            answers.add(entry.getKey(), entry.getValue());
        }
        int unanswered = arr(req.user, "questions").size() - answers.size();
        JsonObject answer = new JsonObject();
        answer.addProperty("saved", accepted.size());
        answer.addProperty("unansweredQuestionCount", unanswered);
        return ok(answer);
    }

    private static JsonObject findOption(JsonObject question, int id) {
        for (JsonElement e : arr(question, "options")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Today's point is computed from the state: avoidance (0-50) from the answered questions and
     * the risk weight of the chosen options, mitigation (0-50) from the share of the user's own
     * alerts that are resolved. Older points come from the seed's history, newest first.
     */
    private Res riskScore(Req req) {
        JsonObject user = req.user;
        int questions = arr(user, "questions").size();
        JsonObject answers = obj(user, "answers");
        double avoidance = 0;
        if (questions > 0) {
            double safety = 0;
            for (JsonElement e : arr(user, "questions")) {
                JsonObject question = e.getAsJsonObject();
                JsonObject given = answers.has(str(question, "id")) ? answers.getAsJsonObject(str(question, "id")) : null;
                if (given == null) {
                    continue;
                }
                JsonObject weights = question.getAsJsonObject("riskWeights");
                double max = 0;
                double chosen = 0;
                for (Map.Entry<String, JsonElement> w : weights.entrySet()) {
                    max = bool(question, "singleSelection") ? Math.max(max, w.getValue().getAsDouble()) : max + w.getValue().getAsDouble();
                }
                for (JsonElement option : given.getAsJsonArray("optionIds")) {
                    JsonElement w = weights.get(option.getAsString());
                    chosen += w == null ? 0 : w.getAsDouble();
                }
                safety += max == 0 ? 1 : 1 - Math.min(1, chosen / max);
            }
            avoidance = 50 * safety / questions;
        }
        int own = 0;
        int resolved = 0;
        for (JsonElement e : allAlerts(user)) {
            JsonObject alert = e.getAsJsonObject();
            if (userId(user).equals(str(alert, "userId"))) {
                own++;
                resolved += bool(alert, "resolved") ? 1 : 0;
            }
        }
        double mitigation = own == 0 ? 50 : 50.0 * resolved / own;
        int as = (int) Math.round(avoidance);
        int ms = (int) Math.round(mitigation);
        JsonObject answer = new JsonObject();
        JsonObject history = obj(user, "riskHistory");
        for (String unit : new String[]{"days", "weeks", "months"}) {
            JsonArray points = new JsonArray();
            points.add(riskPoint(user, as, ms, now()));
            for (JsonElement e : arr(history, unit)) {
                JsonObject old = e.getAsJsonObject();
                points.add(riskPoint(user, old.get("as").getAsInt(), old.get("ms").getAsInt(), null));
            }
            answer.add(unit, points);
        }
        answer.addProperty("unansweredQuestionCount", questions - answers.size());
        return ok(answer);
    }

    private JsonObject riskPoint(JsonObject user, int as, int ms, String createdAt) {
        JsonObject point = new JsonObject();
        point.addProperty("as", as);
        point.addProperty("ms", ms);
        point.addProperty("rms", as + ms);
        point.addProperty("descriptor", as + ms >= 70 ? "low" : as + ms >= 40 ? "medium" : "high");
        point.addProperty("userId", userId(user));
        if (createdAt != null) {
            point.addProperty("createdAt", createdAt);
        }
        return point;
    }

    // ---------------------------------------------------------------- identity verification quiz

    private JsonObject eidState(JsonObject user) {
        return obj(user, "eidState");
    }

    private Res getEidQuiz(Req req) {
        JsonObject quiz = req.user.getAsJsonObject("eidQuiz");
        if (quiz == null) {
            throw notFound("Identity verification is not offered for this account.");
        }
        JsonObject verification = obj(profile(req.user), "verification");
        if (bool(verification, "verified")) {
            throw new Fail(409, message("The identity is already verified."));
        }
        checkRetry(req.user);
        JsonObject state = eidState(req.user);
        String transactionId = newId("tx");
        state.addProperty("transactionId", transactionId);
        JsonObject answer = new JsonObject();
        answer.addProperty("quizId", str(quiz, "quizId"));
        answer.addProperty("transactionId", transactionId);
        JsonArray questions = new JsonArray();
        for (JsonElement e : quiz.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            question.remove("correct");
            questions.add(question);
        }
        answer.add("questions", questions);
        return ok(answer);
    }

    private void checkRetry(JsonObject user) {
        JsonObject verification = obj(profile(user), "verification");
        Date retry = parseIso(str(verification, "eidNextRetry") == null ? "" : str(verification, "eidNextRetry"));
        if (retry != null && retry.after(new Date())) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "eidHardFail");
            error.addProperty("message", "Too many failed attempts. Try again after " + str(verification, "eidNextRetry") + ".");
            throw new Fail(403, error);
        }
        if (retry != null) {
            verification.remove("eidNextRetry");
            eidState(user).addProperty("failures", 0);
        }
    }

    private Res answerEidQuiz(Req req) {
        JsonObject quiz = req.user.getAsJsonObject("eidQuiz");
        if (quiz == null) {
            throw notFound("Identity verification is not offered for this account.");
        }
        checkRetry(req.user);
        JsonObject body = req.jsonObject();
        JsonObject state = eidState(req.user);
        if (str(state, "transactionId") == null || !str(state, "transactionId").equals(str(body, "transactionId"))
                || !str(quiz, "quizId").equals(str(body, "quizId"))) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "serverError");
            error.addProperty("message", "The quiz has expired. Please start again.");
            throw new Fail(500, error);
        }
        state.remove("transactionId");
        Map<String, Integer> given = new HashMap<>();
        for (JsonElement e : arr(body, "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "questionId") != null && a.has("answerId") && !a.get("answerId").isJsonNull()) {
                given.put(str(a, "questionId"), a.get("answerId").getAsInt());
            }
        }
        boolean allCorrect = true;
        for (JsonElement e : quiz.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            Integer chosen = given.get(str(question, "questionId"));
            if (chosen == null || chosen != question.get("correct").getAsInt()) {
                allCorrect = false;
            }
        }
        JsonObject verification = obj(profile(req.user), "verification");
        if (allCorrect) {
            verification.addProperty("verified", true);
            JsonArray verified = arr(req.user.getAsJsonObject("entitlements"), "itps:verified");
            if (!verified.contains(new JsonPrimitive("xid"))) {
                verified.add("xid");
            }
            state.addProperty("failures", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("errorCode", "success");
            answer.addProperty("verified", true);
            return ok(answer);
        }
        int failures = (state.has("failures") ? state.get("failures").getAsInt() : 0) + 1;
        state.addProperty("failures", failures);
        JsonObject error = new JsonObject();
        if (failures >= config.get("eidMaxAttempts").getAsInt()) {
            verification.addProperty("eidNextRetry", iso(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)));
            error.addProperty("errorCode", "eidHardFail");
            error.addProperty("message", "We couldn't verify your identity. Try again after " + str(verification, "eidNextRetry") + ".");
        } else {
            error.addProperty("errorCode", "eidSoftFail");
            error.addProperty("message", "Some answers didn't match our records. Please try a new quiz.");
        }
        throw new Fail(403, error);
    }

    // ---------------------------------------------------------------- credit

    private Res creditScores(Req req) {
        return ok(arr(req.user, "creditScores"));
    }

    /** Each GET of a pending report counts down; at zero it becomes available with a fresh report. */
    private Res latestCreditReport(Req req) {
        JsonArray reports = arr(req.user, "creditReports");
        if (reports.size() == 0) {
            throw notFound("No credit report has been requested.");
        }
        JsonObject latest = reports.get(0).getAsJsonObject();
        if ("report pending".equals(str(latest, "status"))) {
            int polls = latest.get("pollsLeft").getAsInt() - 1;
            latest.addProperty("pollsLeft", polls);
            if (polls <= 0) {
                latest.remove("pollsLeft");
                latest.addProperty("status", "report available");
                latest.addProperty("updatedAt", now());
                latest.add("report", buildReport(req.user, str(latest, "id")));
            }
        }
        return ok(visibleReport(latest));
    }

    private static JsonObject visibleReport(JsonObject report) {
        JsonObject copy = report.deepCopy();
        copy.remove("pollsLeft");
        return copy;
    }

    private JsonObject buildReport(JsonObject user, String reportId) {
        JsonObject template = null;
        for (JsonElement e : arr(user, "creditReports")) {
            JsonObject old = e.getAsJsonObject();
            if (old.has("report")) {
                template = old.getAsJsonObject("report");
                break;
            }
        }
        JsonObject report = template == null ? new JsonObject() : template.deepCopy();
        report.addProperty("reportId", reportId);
        report.addProperty("reportDateTime", now());
        report.addProperty("accountId", str(user.getAsJsonObject("subscription").getAsJsonObject("subscriber"), "accountId"));
        JsonObject profile = profile(user);
        JsonObject name = profile.getAsJsonObject("name");
        JsonObject address = profile.getAsJsonObject("address");
        for (String bureau : new String[]{"bureauEFX", "bureauXPN", "bureauTU"}) {
            JsonObject id = obj(obj(report, "identificationSegment"), bureau);
            id.addProperty("consumerName", (str(name, "first") + " " + str(name, "last")).toUpperCase(Locale.US));
            id.addProperty("consumerDob", str(profile, "birthDate"));
            id.addProperty("consumerSsn", "XXX-XX-" + str(profile, "ssnLastFour"));
            JsonObject current = new JsonObject();
            for (String field : new String[]{"street1", "street2", "city", "state", "zip"}) {
                String value = str(address, field);
                current.addProperty(field, value == null ? "" : value.toUpperCase(Locale.US));
            }
            current.addProperty("country", str(address, "country") == null ? "" : str(address, "country").toUpperCase(Locale.US));
            current.addProperty("dateReported", now());
            JsonObject addresses = obj(obj(report, "addresssegment"), bureau);
            addresses.add("currentAddress", current);
            // A report built with no earlier one has no former addresses: each is empty, undated.
            for (String former : new String[]{"previousAddress1", "previousAddress2"}) {
                if (!addresses.has(former)) {
                    JsonObject none = new JsonObject();
                    for (String field : new String[]{"street1", "street2", "city", "state", "zip", "country"}) {
                        none.addProperty(field, "");
                    }
                    addresses.add(former, none);
                }
            }
        }
        return report;
    }

    private Res requestCreditReport(Req req) {
        JsonObject user = req.user;
        JsonArray reports = arr(user, "creditReports");
        JsonObject latest = reports.size() == 0 ? null : reports.get(0).getAsJsonObject();
        if (latest != null && "report pending".equals(str(latest, "status"))) {
            return ok(visibleReport(latest));
        }
        if (latest != null && "report available".equals(str(latest, "status"))) {
            Date eligible = eligibility(user, latest);
            if (eligible != null && eligible.after(new Date())) {
                throw new Fail(409, message("A new credit report can be requested after " + iso(eligible) + "."));
            }
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", newId("cr"));
        report.addProperty("userId", userId(user));
        report.addProperty("accountId", str(user.getAsJsonObject("subscription").getAsJsonObject("subscriber"), "accountId"));
        report.addProperty("createdAt", now());
        report.addProperty("updatedAt", now());
        if (empty(str(profile(user), "ssnLastFour"))) {
            report.addProperty("status", "report failed");
            report.addProperty("errorCode", "CR04");
            report.addProperty("errorMsg", "No social security number on file.");
        } else {
            report.addProperty("status", "report pending");
            report.addProperty("pollsLeft", config.get("creditReportPollsUntilReady").getAsInt());
        }
        JsonArray updated = new JsonArray();
        updated.add(report);
        updated.addAll(reports);
        user.add("creditReports", updated);
        return ok(visibleReport(report));
    }

    private static Date eligibility(JsonObject user, JsonObject report) {
        Date created = parseIso(str(report, "createdAt"));
        return created == null ? null : new Date(created.getTime() + user.get("creditReportEligibilityDays").getAsLong() * 24 * 3600 * 1000);
    }

    private Res creditReportSummary(Req req) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : arr(req.user, "creditReports")) {
            JsonObject report = e.getAsJsonObject();
            if ("report available".equals(str(report, "status"))) {
                JsonObject summary = new JsonObject();
                summary.addProperty("id", str(report, "id"));
                summary.addProperty("createdAt", str(report, "createdAt"));
                summary.addProperty("eligibility", iso(eligibility(req.user, report)));
                answer.add(summary);
            }
        }
        return ok(answer);
    }

    private Res creditReportById(Req req) {
        JsonObject report = findById(arr(req.user, "creditReports"), req.group(1));
        if (report == null) {
            throw notFound("No credit report " + req.group(1) + ".");
        }
        return ok(visibleReport(report));
    }

    // ---------------------------------------------------------------- family

    private JsonArray participants(JsonObject user) {
        return arr(user.getAsJsonObject("invitors"), "participants");
    }

    private Res invitorsChanged(JsonObject user) {
        JsonObject invitors = user.getAsJsonObject("invitors");
        invitors.addProperty("updatedAt", now());
        return ok(invitors);
    }

    private static JsonObject checkedName(JsonObject body) {
        JsonObject name = body.has("name") && body.get("name").isJsonObject() ? body.getAsJsonObject("name") : null;
        if (name == null || empty(str(name, "first")) || empty(str(name, "last"))) {
            throw flat(400, "name", "First and last name are required.");
        }
        JsonObject copy = name.deepCopy();
        copy.addProperty("firstAndLast", str(name, "first") + " " + str(name, "last"));
        copy.addProperty("fullName", str(name, "first") + " " + str(name, "last"));
        return copy;
    }

    private JsonObject newParticipant(String type, JsonObject name, String relationship, String status) {
        JsonObject participant = new JsonObject();
        participant.addProperty("id", newId("p"));
        participant.addProperty("visible", true);
        participant.addProperty("participantType", type);
        participant.addProperty("status", status);
        participant.add("name", name);
        participant.addProperty("relationship", relationship);
        participant.addProperty("createdAt", now());
        participant.addProperty("updatedAt", now());
        participant.addProperty("new", true);
        participant.addProperty("eventQueuedOfType", false);
        return participant;
    }

    private Res inviteAdult(Req req) {
        JsonObject body = req.jsonObject();
        JsonObject name = checkedName(body);
        String email = str(body, "emailAddress");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw flat(400, "emailAddress", "The email address is not valid.");
        }
        if (email.equalsIgnoreCase(str(profile(req.user), "emailAddress"))) {
            throw flat(400, "emailAddress", "You can't invite your own email address.");
        }
        for (JsonElement e : participants(req.user)) {
            if (email.equalsIgnoreCase(str(e.getAsJsonObject(), "emailAddress"))) {
                throw flat(409, "emailAddress", email + " is already a member or invited.");
            }
        }
        JsonObject participant = newParticipant("adult", name, str(body, "relationship"), "invited");
        participant.addProperty("emailAddress", email);
        participants(req.user).add(participant);
        return invitorsChanged(req.user);
    }

    private Res addChild(Req req) {
        JsonObject body = req.jsonObject();
        JsonObject name = checkedName(body);
        String ssn = digits(str(body, "ssn"));
        if (ssn.length() != 9) {
            throw flat(400, "ssn", "The social security number must have 9 digits.");
        }
        String birthDate = str(body, "birthDate");
        if (empty(birthDate)) {
            throw flat(400, "birthDate", "The birth date is required.");
        }
        for (JsonElement e : participants(req.user)) {
            JsonObject other = e.getAsJsonObject();
            if ("child".equals(str(other, "participantType")) && ssn.substring(5).equals(str(other, "ssnLastFour"))
                    && birthDate.equals(str(other, "birthDate"))) {
                throw flat(409, "ssn", "That child is already on the plan.");
            }
        }
        JsonObject participant = newParticipant("child", name, str(body, "relationship"), "enrolled");
        participant.addProperty("birthDate", birthDate);
        participant.addProperty("ssnLastFour", ssn.substring(5));
        if (!empty(str(body, "emailAddress"))) {
            participant.addProperty("emailAddress", str(body, "emailAddress"));
        }
        participants(req.user).add(participant);
        JsonArray items = new JsonArray();
        items.add(newItem("ssn", "ssn", lastFourObject(ssn)));
        JsonObject birth = new JsonObject();
        birth.addProperty("id", newId("mi"));
        birth.addProperty("itemType", "birth date");
        birth.addProperty("birthDate", birthDate);
        birth.addProperty("createdAt", now());
        birth.addProperty("updatedAt", now());
        items.add(birth);
        obj(req.user, "dependentMonitoredItems").add(str(participant, "id"), items);
        return invitorsChanged(req.user);
    }

    private Res removeParticipant(Req req, String type) {
        JsonArray list = participants(req.user);
        for (int i = 0; i < list.size(); i++) {
            JsonObject participant = list.get(i).getAsJsonObject();
            if (req.group(1).equals(str(participant, "id"))) {
                if (!type.equals(str(participant, "participantType"))) {
                    throw flat(400, null, req.group(1) + " is not a " + type + ".");
                }
                list.remove(i);
                obj(req.user, "dependentMonitoredItems").remove(req.group(1));
                return invitorsChanged(req.user);
            }
        }
        throw flat(404, null, "No family member " + req.group(1) + ".");
    }

    private Res childrenMonitoredItems(Req req) {
        JsonArray answer = new JsonArray();
        JsonObject items = obj(req.user, "dependentMonitoredItems");
        for (JsonElement e : participants(req.user)) {
            JsonObject participant = e.getAsJsonObject();
            if ("child".equals(str(participant, "participantType"))) {
                JsonObject child = new JsonObject();
                child.addProperty("id", str(participant, "id"));
                child.add("monitoredItems", items.has(str(participant, "id")) ? items.get(str(participant, "id")) : new JsonArray());
                child.addProperty("createdAt", str(participant, "createdAt"));
                child.addProperty("updatedAt", str(participant, "updatedAt"));
                answer.add(child);
            }
        }
        return ok(answer);
    }

    // ---------------------------------------------------------------- plan and billing

    private Res plan(Req req) {
        JsonObject plan = config.getAsJsonObject("plans").getAsJsonObject(str(req.user, "plan"));
        if (plan == null) {
            throw notFound("No plan.");
        }
        return ok(plan);
    }

    private JsonObject ownSubscription(Req req) {
        if (!req.group(1).equals(str(profile(req.user), "subscriptionId"))) {
            throw new Fail(403, message("That subscription belongs to another account."));
        }
        return req.user.getAsJsonObject("subscription");
    }

    private Res subscription(Req req) {
        return ok(ownSubscription(req));
    }

    private Res invoices(Req req) {
        ownSubscription(req);
        String status = req.header("status");
        JsonArray content = new JsonArray();
        for (JsonElement e : arr(req.user, "invoices")) {
            if (status == null || status.equalsIgnoreCase(str(e.getAsJsonObject(), "status"))) {
                content.add(e);
            }
        }
        int pageSize = req.q("pageSize") == null ? 20 : Math.max(1, parseIntOr(req.q("pageSize")));
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(pageSize, content.size()); i++) {
            page.add(content.get(i));
        }
        JsonObject pageable = new JsonObject();
        pageable.addProperty("pageNumber", 0);
        pageable.addProperty("pageSize", pageSize);
        pageable.addProperty("offset", 0);
        JsonObject answer = new JsonObject();
        answer.add("content", page);
        answer.add("pageable", pageable);
        answer.addProperty("total", content.size());
        return ok(answer);
    }

    /** Puts a card tokenised by the card token stand-in on the subscription; nothing is charged. */
    private Res updateSubscriber(Req req) {
        JsonObject patch = req.jsonObject();
        String token = str(patch, "token") != null ? str(patch, "token") : str(patch, "tokenValue");
        JsonObject card = token == null ? null : cardTokens.redeem(token);
        if (card == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "invalid_token");
            error.addProperty("message", "The billing token is missing, used or expired. Please enter the card again.");
            JsonArray fields = new JsonArray();
            fields.add("token");
            error.add("fields", fields);
            throw new Fail(400, error);
        }
        JsonObject subscription = req.user.getAsJsonObject("subscription");
        JsonObject creditCard = new JsonObject();
        creditCard.addProperty("lastFour", str(card, "lastFour"));
        creditCard.addProperty("type", str(card, "type"));
        creditCard.addProperty("expirationMonth", str(card, "month"));
        creditCard.addProperty("expirationYear", str(card, "year"));
        creditCard.addProperty("description", str(card, "type") + " ending in " + str(card, "lastFour"));
        creditCard.addProperty("updated", true);
        subscription.add("creditCard", creditCard);
        if (patch.has("name") && patch.get("name").isJsonObject()) {
            subscription.add("name", patch.get("name").deepCopy());
        }
        if (patch.has("address") && patch.get("address").isJsonObject()) {
            subscription.add("address", patch.get("address").deepCopy());
        }
        subscription.addProperty("updatedAt", now());
        JsonObject subscriber = subscription.getAsJsonObject("subscriber");
        subscriber.addProperty("updatedAt", now());
        return ok(subscriber);
    }

    private Res offer(Req req) {
        JsonObject offer = config.getAsJsonObject("offer");
        String offeredPlan = str(offer.getAsJsonObject("plan"), "code");
        if (offeredPlan.equals(str(req.user, "plan"))) {
            throw notFound("No offer: the account already has the offered plan.");
        }
        return ok(offer);
    }

    // ---------------------------------------------------------------- dark-web monitoring

    /** Item type -> the member holding its details ("" for a top-level value). */
    private static final Map<String, String> ITEM_MEMBERS = new LinkedHashMap<>();

    static {
        ITEM_MEMBERS.put("email", "emailAddress");
        ITEM_MEMBERS.put("phone", "phone");
        ITEM_MEMBERS.put("credit card", "creditCard");
        ITEM_MEMBERS.put("financial account", "financialAccount");
        ITEM_MEMBERS.put("passport", "passport");
        ITEM_MEMBERS.put("driver license", "driverLicense");
        ITEM_MEMBERS.put("health info", "healthInfo");
        ITEM_MEMBERS.put("loyalty card number", "loyaltyCard");
        ITEM_MEMBERS.put("national provider identifier", "nationalProviderIdentifier");
        ITEM_MEMBERS.put("sin", "sin");
        ITEM_MEMBERS.put("ssn", "ssn");
        ITEM_MEMBERS.put("address", "address");
        ITEM_MEMBERS.put("name", "name");
        ITEM_MEMBERS.put("birth date", "birthDate");
    }

    private JsonObject newItem(String type, String member, JsonElement value) {
        JsonObject item = new JsonObject();
        item.addProperty("id", newId("mi"));
        item.addProperty("itemType", type);
        item.add(member, value);
        item.addProperty("createdAt", now());
        item.addProperty("updatedAt", now());
        return item;
    }

    private static JsonObject lastFourObject(String number) {
        JsonObject o = new JsonObject();
        o.addProperty("lastFour", lastFour(number));
        return o;
    }

    private Res addMonitoredItems(Req req) {
        JsonElement body = req.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            throw badRequest(null, "An array of monitored items is required.");
        }
        JsonArray existing = arr(req.user, "monitoredItems");
        boolean canadian = "ca".equalsIgnoreCase(str(profile(req.user).getAsJsonObject("address"), "country"));
        Map<String, Integer> counts = new HashMap<>();
        for (JsonElement e : existing) {
            counts.merge(str(e.getAsJsonObject(), "itemType"), 1, Integer::sum);
        }
        JsonArray added = new JsonArray();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject given = e.getAsJsonObject();
            String type = str(given, "itemType");
            String member = type == null ? null : ITEM_MEMBERS.get(type);
            if (member == null) {
                throw badRequest("itemType", "Unknown item type " + type + ".");
            }
            if (canadian ? type.equals("ssn") || type.equals("national provider identifier") : type.equals("sin")) {
                throw badRequest("itemType", "Item type " + type + " is not offered in this country.");
            }
            JsonElement value = given.get(member);
            if (value == null || value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().trim().isEmpty())) {
                throw badRequest(member, "The " + type + " details are required.");
            }
            int limit = type.equals("credit card") && canadian ? 10 : config.getAsJsonObject("itemLimits").get(type).getAsInt();
            int count = counts.merge(type, 1, Integer::sum);
            if (count > limit) {
                throw badRequest("itemType", "You can monitor at most " + limit + " items of type " + type + ".");
            }
            JsonElement stored = storedValue(type, value, given);
            for (JsonElement old : existing) {
                JsonObject o = old.getAsJsonObject();
                if (type.equals(str(o, "itemType")) && stored.equals(o.get(member))) {
                    Fail duplicate = badRequest(member, "That " + type + " is already monitored.");
                    throw new Fail(409, duplicate.body);
                }
            }
            JsonObject item = newItem(type, member, stored);
            added.add(item);
        }
        existing.addAll(added);
        return ok(added);
    }

    /** What the server keeps of an item: full numbers are cut to their last four digits. */
    private static JsonElement storedValue(String type, JsonElement value, JsonObject given) {
        if (!value.isJsonObject()) {
            return value.deepCopy();
        }
        JsonObject in = value.getAsJsonObject();
        JsonObject out = in.deepCopy();
        switch (type) {
            case "credit card":
                // The card screen sends the number's hash and last four digits, never the number.
                if (str(in, "number") == null && str(in, "hash") != null && digits(str(in, "lastFour")).length() == 4) {
                    out.addProperty("itemType", "credit card");
                    break;
                }
                String number = digits(str(in, "number"));
                if (number.length() < 12 || !CardTokenStandIn.luhn(number)) {
                    throw badRequest("creditCard", "The card number is not valid.");
                }
                out.remove("number");
                out.remove("cvv");
                out.addProperty("lastFour", lastFour(number));
                out.addProperty("type", CardTokenStandIn.cardType(number));
                out.addProperty("itemType", "credit card");
                break;
            case "sin":
                String sin = digits(str(in, "number") != null ? str(in, "number") : str(in, "sin"));
                if (sin.isEmpty() && str(in, "hash") != null) {
                    break;
                }
                if (sin.length() != 9 || !CardTokenStandIn.luhn(sin)) {
                    throw badRequest("sin", "The social insurance number is not valid.");
                }
                out = new JsonObject();
                out.addProperty("hash", Integer.toHexString(sin.hashCode()));
                out.addProperty("lastOne", sin.substring(8));
                break;
            case "phone":
                if (digits(str(in, "number")).length() < 10) {
                    throw badRequest("phone", "The phone number must have 10 digits.");
                }
                out.addProperty("number", digits(str(in, "number")));
                if (str(in, "type") == null) {
                    out.addProperty("type", "unknown");
                }
                break;
            case "address":
            case "name":
                break;
            default:
                String n = str(in, "number");
                if (n == null) {
                    for (String key : new String[]{"insuranceIdNumber", "ssn"}) {
                        n = n == null ? str(in, key) : n;
                    }
                }
                if (n != null) {
                    if (lastFour(n).length() < 4) {
                        throw badRequest(type, "The " + type + " number is too short.");
                    }
                    out.remove("number");
                    out.remove("insuranceIdNumber");
                    out.remove("ssn");
                    out.addProperty("lastFour", lastFour(n));
                } else if (str(in, "lastFour") == null) {
                    throw badRequest(type, "The " + type + " number is required.");
                }
        }
        return out;
    }

    private Res deleteMonitoredItem(Req req) {
        // The caller's own items and their dependants'.
        JsonArray lists = new JsonArray();
        lists.add(arr(req.user, "monitoredItems"));
        obj(req.user, "dependentMonitoredItems").entrySet().forEach(e -> lists.add(e.getValue()));
        for (JsonElement list : lists) {
            JsonArray items = list.getAsJsonArray();
            for (int i = 0; i < items.size(); i++) {
                if (req.group(1).equals(str(items.get(i).getAsJsonObject(), "id"))) {
                    items.remove(i);
                    return new Res(204, null);
                }
            }
        }
        throw notFound("No monitored item " + req.group(1) + ".");
    }
}
