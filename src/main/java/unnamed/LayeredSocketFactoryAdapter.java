/*
 * Adapts a layered scheme socket factory to the older layered socket factory interface. The base
 * class gets the same factory for plain sockets, and layering over an existing socket is forwarded
 * to createLayeredSocket.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.apache.http.conn.scheme.LayeredSchemeSocketFactory;
import org.apache.http.conn.scheme.LayeredSocketFactory;

@Deprecated
public class LayeredSocketFactoryAdapter extends SocketFactoryBase implements LayeredSocketFactory {

    public final LayeredSchemeSocketFactory layeredFactory;

    public LayeredSocketFactoryAdapter(final LayeredSchemeSocketFactory factory) {
        super(factory);
        this.layeredFactory = factory;
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
            throws IOException, UnknownHostException {
        return this.layeredFactory.createLayeredSocket(socket, host, port, autoClose);
    }

}
