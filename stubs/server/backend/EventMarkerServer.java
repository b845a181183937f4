// Stand-in for the session-recording SDK's event-marker socket server (the browser side of tagging UI
// elements). Not part of the app.
package backend;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's event-marker socket (the browser side of tagging UI elements): a TLS
 * WebSocket server on localhost. A device connects to /siteId/token=JWT (HS256 keyed with the site
 * id); on "register-device" it is sent a confirmation code, then it sends "accept-connection" or
 * "reject-connection" and, once accepted, "define-event" for each tapped element. It keeps every
 * message. Its certificate is made for localhost when it starts (the JDK's keytool); trustContext()
 * is the trust a device that knows it would use.
 */
public class EventMarkerServer extends WebSocketServer {

    public static final String CONFIRMATION_CODE = "4711";

    public final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<>());
    public final List<String> refused = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch started = new CountDownLatch(1);
    private final KeyStore keyStore;

    private EventMarkerServer(KeyStore keyStore, SSLContext sslContext) {
        super(new InetSocketAddress("localhost", 0));
        this.keyStore = keyStore;
        setWebSocketFactory(new DefaultSSLWebSocketServerFactory(sslContext));
        setReuseAddr(true);
    }

    /** Starts the server on a free port with a fresh certificate for localhost. */
    public static EventMarkerServer startTls() throws Exception {
        File store = File.createTempFile("event-marker", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "marker", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        store.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        EventMarkerServer server = new EventMarkerServer(keyStore, context);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("event marker server did not start");
        }
        return server;
    }

    /** TLS that trusts this server's certificate. */
    public SSLContext trustContext() throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    public List<String> messageTypes() {
        List<String> types = new ArrayList<>();
        synchronized (messages) {
            for (JSONObject message : messages) {
                types.add(message.optString("type"));
            }
        }
        return types;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        // The path is /<siteId>/token=<JWT>, the JWT signed with the site's token.
        String[] parts = handshake.getResourceDescriptor().split("/token=", 2);
        String siteId = parts[0].substring(1);
        try {
            Claims claims = Jwts.parser().setSigningKey(SdkServer.TOKEN.getBytes()).parseClaimsJws(parts[1]).getBody();
            if (!SdkServer.SITE_ID.equals(siteId) || !siteId.equals(claims.getIssuer())) {
                throw new IllegalArgumentException("unknown site " + siteId);
            }
        } catch (RuntimeException e) {
            refused.add(String.valueOf(e));
            conn.close(1008, "invalid token");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (Exception e) {
            return;
        }
        messages.add(message);
        if ("register-device".equals(message.optString("type"))) {
            conn.send("{\"type\":\"connect\",\"confirmationCode\":\"" + CONFIRMATION_CODE + "\"}");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        refused.add(String.valueOf(ex));
    }
}
