/*
 * Holds a host and port pair whose text form is built on the first toString call and then reused,
 * for example host "example.org" with port 443 gives "example.org:443".
 */
package unnamed;

public class Endpoint {
    /**
     * Transient, so it is not serialized; after deserialization it is null and is rebuilt on the
     * next toString.
     */
    public transient String cachedString;
    public final String host;
    public final int port;

    public Endpoint(String str, int i) {
        this.host = str;
        this.port = i;
    }

    public String getHost() {
        return this.host;
    }

    @Override
    public String toString() {
        if (this.cachedString == null) {
            this.cachedString = String.format("%s:%d", new Object[]{this.host, Integer.valueOf(this.port)});
        }
        return this.cachedString;
    }
}
