/*
 * A checked exception whose message describes the failed decode.
 */
package unnamed;

/**
 * Thrown when the input holds no valid code at a position.
 */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
