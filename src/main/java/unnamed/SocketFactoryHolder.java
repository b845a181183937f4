package unnamed;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Picks the socket factory for a connection. For secure connections, a set SSLContext is used
 * first, then a configured SSLSocketFactory, then the platform default. For plain connections, a
 * configured SocketFactory is used, or else the default.
 */
public class SocketFactoryHolder {

    public SocketFactory socketFactory;

    public SSLSocketFactory sslSocketFactory;

    public SSLContext sslContext;

    /**
     * Get a {@code SocketFactory} instance that matches the current settings.
     *
     * @return A {@code SocketFactory} instance.
     */
    public SocketFactory getSocketFactory(boolean secure) {

        if (secure) {

            SSLContext context = sslContext;

            // When sslContext is set, sslSocketFactory is ignored even if it is also set.
            if (context != null) {
                return context.getSocketFactory();
            }

            if (sslSocketFactory != null) {
                return sslSocketFactory;
            }

            return SSLSocketFactory.getDefault();
        }

        if (socketFactory != null) {
            return socketFactory;
        }

        return SocketFactory.getDefault();
    }

}
