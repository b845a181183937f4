/*
 * Checked exception for a failed decode, built from a message or a cause.
 */
package unnamed;

public final class DecodingException extends Exception {
    public DecodingException(String message) {
        super(message);
    }

    public DecodingException(Exception e) {
        super(e);
    }
}
