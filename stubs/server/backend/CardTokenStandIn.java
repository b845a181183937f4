// Stand-in for the billing service's card tokenisation call (the app's addRecurlyCreditCard);
// tokenises a well-formed card, refuses a bad one, never reports a payment.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in for the billing service's card tokenisation call (POST {recurlyBaseUrl}token/?key=KEY,
 * served under /recurly/). It checks the public key and the card fields and answers a one-time token, or,
 * like the real service, a 200 answer holding {"error": {code, message, fields}}, the shape
 * BillingDetailsHelper.parseRecurlyError reads. It charges nothing and never reports a payment;
 * the backend's PATCH client/subscribers redeems the token to store the card.
 */
public class CardTokenStandIn {

    private static final long TOKEN_LIFETIME_MS = 20 * 60 * 1000;

    private final BackendServer backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    CardTokenStandIn(BackendServer backend) {
        this.backend = backend;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String body = new String(BackendServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        BackendServer.Res res;
        if (!path.equals("/recurly/token/") && !path.equals("/recurly/token")) {
            res = new BackendServer.Res(404, BackendServer.message("No such path: " + path));
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            res = new BackendServer.Res(405, BackendServer.message("Method not allowed"));
        } else {
            String key = BackendServer.parseQuery(exchange.getRequestURI().getRawQuery()).getOrDefault("key", java.util.Collections.emptyList())
                    .stream().findFirst().orElse(null);
            synchronized (backend) {
                res = new BackendServer.Res(200, tokenise(key, body));
            }
        }
        BackendServer.send(exchange, res);
        if (backend.verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + res.status);
        }
    }

    private JsonObject tokenise(String key, String body) {
        String expectedKey = BackendServer.str(backend.config.getAsJsonObject("billing"), "publicKey");
        if (key == null || !key.equals(expectedKey)) {
            return error("key-invalid", "The public key is not valid.", "key");
        }
        JsonObject card;
        try {
            JsonElement parsed = JsonParser.parseString(body);
            card = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            card = null;
        }
        if (card == null) {
            return error("invalid-parameter", "The card details are missing.", "number");
        }
        String number = BackendServer.digits(BackendServer.str(card, "number"));
        String month = BackendServer.digits(BackendServer.str(card, "month"));
        String year = BackendServer.digits(BackendServer.str(card, "year"));
        String cvv = BackendServer.str(card, "cvv");
        if (BackendServer.empty(BackendServer.str(card, "first_name"))) {
            return error("invalid-parameter", "first_name [\"can't be blank\"]", "first_name");
        }
        if (BackendServer.empty(BackendServer.str(card, "last_name"))) {
            return error("invalid-parameter", "last_name [\"can't be blank\"]", "last_name");
        }
        if (number.length() < 12 || number.length() > 19 || !luhn(number)) {
            return error("invalid-parameter", "number [\"is not a valid credit card number\"]", "number");
        }
        int m = month.isEmpty() ? 0 : Integer.parseInt(month);
        if (m < 1 || m > 12) {
            return error("invalid-parameter", "month [\"is invalid\"]", "month");
        }
        if (year.length() != 2 && year.length() != 4) {
            return error("invalid-parameter", "year [\"is invalid\"]", "year");
        }
        int y = Integer.parseInt(year) + (year.length() == 2 ? 2000 : 0);
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int thisMonth = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH) + 1;
        if (y * 12 + m < thisMonth) {
            return error("invalid-parameter", "year [\"card has expired\"]", "year");
        }
        if (y * 12 + m > thisMonth + 20 * 12) {
            return error("invalid-parameter", "year [\"is too far in the future\"]", "year");
        }
        String type = cardType(number);
        int cvvLength = "american_express".equals(type) ? 4 : 3;
        if (cvv == null || !cvv.matches("[0-9]{" + cvvLength + "}")) {
            return error("invalid-parameter", "cvv [\"is invalid\"]", "cvv");
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("lastFour", number.substring(number.length() - 4));
        stored.addProperty("type", type);
        stored.addProperty("month", String.format("%02d", m));
        stored.addProperty("year", String.valueOf(y));
        stored.addProperty("expiresAt", System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        tokens.put(token.toString(), stored);

        JsonObject answer = new JsonObject();
        answer.addProperty("id", token.toString());
        answer.addProperty("token", token.toString());
        answer.addProperty("type", "credit_card");
        return answer;
    }

    /** The card behind a token, once; null when the token is unknown, used or expired. */
    JsonObject redeem(String token) {
        JsonObject card = tokens.remove(token);
        if (card == null || card.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
            return null;
        }
        return card;
    }

    private static JsonObject error(String code, String message, String field) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray fields = new JsonArray();
        fields.add(field);
        error.add("fields", fields);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }

    static boolean luhn(String digits) {
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /**
     * Only Visa, Mastercard, American Express and Discover prefixes are recognised here, and any
     * other number comes back as "unknown"; the real billing service also identifies further card
     * brands, such as JCB and Diners Club.
     */
    static String cardType(String number) {
        if (number.startsWith("4")) {
            return "visa";
        }
        if (number.matches("5[1-5].*") || number.matches("2[2-7].*")) {
            return "master";
        }
        if (number.matches("3[47].*")) {
            return "american_express";
        }
        if (number.matches("6(011|5).*")) {
            return "discover";
        }
        return "unknown";
    }
}
