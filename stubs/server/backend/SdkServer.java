// Stand-in for the session-recording SDK's servers (config, user filter, events, replay upload, feedback),
// registered on the backend stand-in's HTTP server. Not part of the app.
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import norroren.com.proto.MessageFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the session-replay SDK's servers, under /norroren/ on the backend stand-in's HTTP
 * server: config bootstrap (the encoded base URL), config and user filter (site id and token
 * checked), event upload (protobuf Message, HS256 JWT keyed with the token), replay upload
 * (multipart video), feedback form (encoded as the SDK expects) and feedback answers. It keeps
 * what it receives in memory; tests read it through forPort.
 */
public class SdkServer {

    /** The site the app is set up for (res strings norroren_site_id and norroren_token). */
    public static final String SITE_ID = "test-site-1";
    public static final String TOKEN = "test-token-0123456789abcdef0123456789abcdef";
    public static final String HEADER_IDENTIFIER = "X-Site-Identifier";
    public static final String HEADER_TOKEN = "X-Token";
    public static final int FEEDBACK_PROJECT_ID = 7;

    private static final Map<Integer, SdkServer> BY_PORT = new ConcurrentHashMap<>();

    /** Known sites: site id to token. A request with other credentials is refused (403). */
    public final Map<String, String> sites = new ConcurrentHashMap<>();
    /** SDK user ids the user filter reports as disabled. */
    public final Set<String> disabledUsers = Collections.synchronizedSet(new HashSet<>());
    /** Decoded events per session id, in the order received. */
    public final Map<String, List<JSONObject>> events = new ConcurrentHashMap<>();
    /** Decoded upload messages, in the order received. */
    public final List<MessageFactory.Message> messages = Collections.synchronizedList(new ArrayList<>());
    /** Replay videos per session id. */
    public final Map<String, List<byte[]>> videos = new ConcurrentHashMap<>();
    /** Query parameters of each replay upload. */
    public final List<Map<String, String>> videoUploads = Collections.synchronizedList(new ArrayList<>());
    /** Decoded feedback answers (the JSON the SDK posted). */
    public final List<JSONObject> feedbackAnswers = Collections.synchronizedList(new ArrayList<>());
    /** Settings the config hands out: seconds in the background before a new session, storage allowance (MB) and policy. */
    public volatile int maxBackgroundSeconds = 20;
    public volatile int storageAllowanceMb = 100;
    public volatile String storagePolicy = "keep-new";
    /** Whether the config names the replay upload address (baseConfig.replayUploadUri). */
    public volatile boolean replayUploadUriInConfig = true;
    /** Port of the event-marker socket stand-in (EventMarkerServer), once a test starts one. */
    public volatile int eventMarkerPort = 0;
    /** Event uploads refused for a missing or wrong token (the reason). */
    public final List<String> rejectedUploads = Collections.synchronizedList(new ArrayList<>());
    /** Paths requested, for the order of the config steps. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private final int port;

    SdkServer(int port) {
        this.port = port;
        sites.put(SITE_ID, TOKEN);
    }

    public static void register(HttpServer server) {
        SdkServer sdk = new SdkServer(server.getAddress().getPort());
        BY_PORT.put(sdk.port, sdk);
        server.createContext("/norroren/", sdk::serve);
    }

    /** The SDK stand-in registered on the backend stand-in listening on this port. */
    public static SdkServer forPort(int port) {
        return BY_PORT.get(port);
    }

    public String baseUrl() {
        return "http://localhost:" + port + "/norroren/";
    }

    public String bootstrapUrl() {
        return baseUrl() + "bootstrap";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/norroren/".length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        requests.add(path);
        try {
            switch (path) {
                case "bootstrap":
                    send(exchange, 200, "text/plain", encode(baseUrl()));
                    break;
                case "config":
                    if (authorized(exchange)) {
                        send(exchange, 200, "application/json", configuration().toString());
                    } else {
                        send(exchange, 403, "application/json", "{\"error\":\"invalid site id or token\"}");
                    }
                    break;
                case "userfilter/config":
                    if (authorized(exchange)) {
                        String userId = query.get("userid");
                        JSONObject reply = new JSONObject().put("userid", userId).put("enabled", !disabledUsers.contains(userId));
                        send(exchange, 200, "application/json", reply.toString());
                    } else {
                        send(exchange, 403, "application/json", "{\"error\":\"invalid site id or token\"}");
                    }
                    break;
                case "events":
                    receiveEvents(exchange);
                    break;
                case "replay":
                    receiveReplay(exchange, query);
                    break;
                case "feedback":
                    if (("m" + FEEDBACK_PROJECT_ID).equals(query.get("fid"))) {
                        send(exchange, 200, "text/plain", encode(feedbackForm().toString()));
                    } else {
                        send(exchange, 404, "text/plain", "no such form");
                    }
                    break;
                case "feedback/answers":
                    receiveAnswers(exchange);
                    break;
                case "feedback/logo.png":
                    send(exchange, 200, "image/png", logo());
                    break;
                default:
                    send(exchange, 404, "text/plain", "not found");
            }
        } catch (Exception e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    private boolean authorized(HttpExchange exchange) {
        Headers headers = exchange.getRequestHeaders();
        String site = headers.getFirst(HEADER_IDENTIFIER);
        String token = headers.getFirst(HEADER_TOKEN);
        return site != null && token != null && token.equals(sites.get(site));
    }

    /** The configuration keys the SDK reads; upload addresses point back at this stand-in. */
    private JSONObject configuration() throws Exception {
        JSONObject base = new JSONObject()
                .put("enabled", true)
                .put("sampling", 100)
                .put("samplingMax", 100)
                .put("maxBackgroundTime", maxBackgroundSeconds)
                .put("eventTrackingUri", baseUrl() + "events")
                .put("storagePolicy", storagePolicy)
                .put("maxStorageAllowance", storageAllowanceMb)
                .put("platformVersionMin", "21")
                .put("platformVersionMax", "99")
                .put("platformVersionBlacklist", new JSONArray())
                .put("deviceBrowserAddress", "localhost")
                .put("deviceBrowserPort", String.valueOf(eventMarkerPort));
        if (replayUploadUriInConfig) {
            base.put("replayUploadUri", baseUrl() + "replay");
        }
        JSONObject behavior = new JSONObject()
                .put("enabled", true)
                .put("eventUploadInterval", 1);
        JSONObject quality = new JSONObject().put("fps", 2).put("crf", 30);
        JSONObject replay = new JSONObject()
                .put("enabled", true)
                .put("replayUploadConfig", "wifi")
                .put("videoQuality", "LOW")
                .put("videoQualityParams", new JSONObject().put("name", "low")
                        .put("params", new JSONObject().put("default", new JSONArray().put(quality))))
                .put("activityBlacklist", new JSONArray())
                .put("unMaskedActivities", new JSONArray())
                .put("maskedClasses", new JSONArray())
                .put("maskSubclasses", false)
                .put("hideAllUserInputFields", false)
                .put("hideWebViews", true)
                .put("framesBeforeSkipMask", 0);
        JSONObject instance = new JSONObject()
                .put("projectId", FEEDBACK_PROJECT_ID)
                .put("mid", "m" + FEEDBACK_PROJECT_ID)
                .put("name", "App feedback")
                .put("version", 1)
                .put("disabled", false)
                .put("targetingnativeandroid", true);
        JSONObject feedback = new JSONObject()
                .put("instances", new JSONArray().put(instance))
                .put("feedbackDataUri", baseUrl() + "feedback")
                .put("feedbackPostUri", baseUrl() + "feedback/answers");
        return new JSONObject()
                .put("token", TOKEN)
                .put("baseConfig", base)
                .put("behaviorConfig", behavior)
                .put("replayConfig", replay)
                .put("feedbackConfig", feedback);
    }

    /** Form m7: one required open question and one optional rating. */
    private JSONObject feedbackForm() throws Exception {
        JSONObject open = new JSONObject()
                .put("id", "q1").put("questionText", "What could we do better?").put("questionType", "OPENEND")
                .put("required", true).put("questionOrder", 1).put("answers", new JSONArray());
        JSONArray stars = new JSONArray();
        for (int i = 1; i <= 5; i++) {
            stars.put(new JSONObject().put("id", "a" + i).put("label", String.valueOf(i)).put("value", i));
        }
        JSONObject rating = new JSONObject()
                .put("id", "q2").put("questionText", "How do you rate the app?").put("questionType", "SCALED")
                .put("required", false).put("questionOrder", 2).put("answers", stars);
        JSONObject fb = new JSONObject()
                .put("id", FEEDBACK_PROJECT_ID).put("version", 1).put("siteKey", SITE_ID).put("feedbackId", "m" + FEEDBACK_PROJECT_ID)
                .put("name", "App feedback").put("logoPic", baseUrl() + "feedback/logo.png")
                .put("feedbackTitle", "Tell us what you think").put("prologueText", "It takes a minute.")
                .put("epilogueText", "Thank you!").put("formConfig", "{\"backgroundColor\":\"#1E88E5\"}")
                .put("publishedVersion", "1").put("topics", new JSONArray())
                .put("questions", new JSONArray().put(open).put(rating));
        JSONObject extInfo = new JSONObject()
                .put("emailempty", "Enter your e-mail").put("emailvalid", "Enter a valid e-mail").put("npsZero", "Not likely")
                .put("npsTen", "Very likely").put("rating", "Rating").put("choose", "Choose").put("left", "characters left")
                .put("ok", "OK").put("poweredBy", "Powered by the feedback service").put("yourAnswer", "Your answer")
                .put("submit", "Submit");
        return new JSONObject().put("fb", fb).put("meta", new JSONObject().put("ext-info", extInfo));
    }

    private void receiveEvents(HttpExchange exchange) throws Exception {
        String jwt = exchange.getRequestHeaders().getFirst("Authorization");
        Claims claims;
        try {
            claims = Jwts.parser().setSigningKey(sites.getOrDefault(SITE_ID, "").getBytes()).parseClaimsJws(jwt).getBody();
        } catch (RuntimeException e) {
            rejectedUploads.add(String.valueOf(e));
            send(exchange, 401, "application/json", "{\"status\":0}");
            return;
        }
        if (!"Norroren-Android-sdk".equals(claims.getSubject()) || !SITE_ID.equals(claims.getIssuer())) {
            rejectedUploads.add("subject " + claims.getSubject() + ", issuer " + claims.getIssuer());
            send(exchange, 401, "application/json", "{\"status\":0}");
            return;
        }
        MessageFactory.Message message = MessageFactory.Message.parseFrom(readAll(exchange.getRequestBody()));
        if (!SITE_ID.equals(message.getCid())) {
            send(exchange, 403, "application/json", "{\"status\":0}");
            return;
        }
        messages.add(message);
        List<JSONObject> sessionEvents = events.computeIfAbsent(message.getSid(), k -> Collections.synchronizedList(new ArrayList<>()));
        for (MessageFactory.Message.MessagePacket packet : message.getPacketList()) {
            JSONArray array = new JSONArray(packet.getData().toStringUtf8());
            for (int i = 0; i < array.length(); i++) {
                sessionEvents.add(array.getJSONObject(i));
            }
        }
        send(exchange, 200, "application/json", "{\"status\":1}");
    }

    private void receiveReplay(HttpExchange exchange, Map<String, String> query) throws Exception {
        if (!authorized(exchange)) {
            send(exchange, 403, "application/json", "{\"status\":0}");
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = multipartFile(readAll(exchange.getRequestBody()), contentType);
        String sessionId = query.get("session_id");
        if (file == null || sessionId == null) {
            send(exchange, 400, "application/json", "{\"status\":0}");
            return;
        }
        videos.computeIfAbsent(sessionId, k -> Collections.synchronizedList(new ArrayList<>())).add(file);
        videoUploads.add(query);
        send(exchange, 200, "application/json", "{\"status\":1}");
    }

    private void receiveAnswers(HttpExchange exchange) throws Exception {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        // The SDK sends URL-safe Base64 with its first five characters moved to the end.
        String restored = body.substring(body.length() - 5) + body.substring(0, body.length() - 5);
        String json = new String(Base64.getUrlDecoder().decode(restored.replaceAll("\\s", "")), StandardCharsets.UTF_8);
        feedbackAnswers.add(new JSONObject(json));
        send(exchange, 200, "application/json", new JSONObject().put("respondentId", "r" + feedbackAnswers.size()).toString());
    }

    /** URL-safe Base64 with its last five characters moved to the front, as the SDK reads it. */
    static String encode(String text) {
        String b64 = Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        return b64.substring(5) + b64.substring(0, 5);
    }

    /** The content of the first part that carries a file name. */
    static byte[] multipartFile(byte[] body, String contentType) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        int start = 0;
        while ((start = text.indexOf(marker, start)) >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + marker, headersEnd);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("filename=")) {
                return text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next + 2;
        }
        return null;
    }

    private static byte[] logo() throws IOException {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            query.put(name, value);
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
