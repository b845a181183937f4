/*
 * Implementations decide the bit source; length counts bits starting at bitPosition.
 */
package unnamed;

/**
 * Reads bits, least significant first, from a bit position.
 */
public interface BitReader {
    int readBits(int bitPosition, int length);
}
