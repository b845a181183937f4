// Stand-in servers of the session-recording SDK (registered on the backend stand-in's HTTP server).
package backend;

import com.sun.net.httpserver.HttpServer;

/**
 * The SDK's stand-in servers share the backend stand-in's HTTP server; BackendServer.start calls
 * register before it starts serving.
 */
public class SdkServer {

    public static void register(HttpServer server) {
        // The SDK's paths (config, user filter, events, replay upload, feedback) are registered here.
    }
}
