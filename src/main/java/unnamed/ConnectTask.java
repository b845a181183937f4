/*
 * Wraps the blocking WebSocket connect in a Callable so it can be submitted to an executor, and
 * returns whatever connect returns.
 */
package unnamed;

import com.neovisionaries.ws.client.WebSocket;

import java.util.concurrent.Callable;

/**
 * Connects the given web socket when called.
 */
public class ConnectTask implements Callable {

    public final WebSocket socket;

    public ConnectTask(WebSocket socket) {
        this.socket = socket;
    }

    @Override
    public Object call() throws Exception {
        return socket.connect();
    }

}
