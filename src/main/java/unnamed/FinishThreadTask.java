/*
 * A web socket thread task labelled "FinishThread" with ThreadType.FINISH_THREAD; its execute step
 * calls the socket's c method.
 */
package unnamed;

import com.neovisionaries.ws.client.ThreadType;
import com.neovisionaries.ws.client.WebSocket;

public class FinishThreadTask extends WebSocketThreadTask {

    public FinishThreadTask(WebSocket webSocket) {
        super("FinishThread", webSocket, ThreadType.FINISH_THREAD);
    }

    @Override
    public void execute() {
        webSocket.c();
    }
}
