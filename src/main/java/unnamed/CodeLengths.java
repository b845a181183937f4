/*
 * Finds the shortest entry in an array of code lengths with a single scan.
 */
package unnamed;

/**
 * Helpers over per-symbol Huffman code lengths.
 */
public final class CodeLengths {
    private CodeLengths() {
    }

    /**
     * The smallest code length in the array (0 when some symbol is unused).
     */
    public static int minimumCodeLength(int[] codeLengths) {
        // Starts at Integer.MAX_VALUE, which an empty array returns unchanged; {3, 1, 2} returns
        // 1.
        int min = Integer.MAX_VALUE;
        for (int length : codeLengths) {
            if (length < min) {
                min = length;
            }
        }
        return min;
    }
}
