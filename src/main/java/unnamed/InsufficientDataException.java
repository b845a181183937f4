package unnamed;

import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;

/**
 * A {@link WebSocketException} which is thrown when the end of a web socket
 * stream is reached unexpectedly.
 */
public class InsufficientDataException extends WebSocketException
{
    public static final long serialVersionUID = 1L;


    /**
     * The stream position given at construction. The message is fixed and does not include it.
     */
    public final int streamPosition;


    public InsufficientDataException(
            int requiredSize, int streamPosition)
    {
        // The message is always the same, whatever sizes are passed in.
        super(WebSocketError.INSUFFICENT_DATA, "The end of the stream has been reached unexpectedly.");
        this.streamPosition = streamPosition;
    }
}
