/*
 * Decodes canonical prefix codes. The constructor turns per-symbol code lengths into the largest
 * code of each length and a table from code value to symbol. decode then tries lengths from
 * shortest up against a BitReader at a caller-held bit position.
 */
package unnamed;

public class HuffmanDecoder {
    public final int minLength;
    public final int maxLength;
    public final int[] limits;
    public final int[] symbols;

    public HuffmanDecoder(int[] codeLengths) {
        this.minLength = Math.max(CodeLengths.minimumCodeLength(codeLengths), 1);
        int maxFound = Integer.MIN_VALUE;
        for (int j = 0; j < codeLengths.length; j++) {
            if (maxFound < codeLengths[j]) {
                maxFound = codeLengths[j];
            }
        }
        this.maxLength = maxFound;

        // An empty lengths array leaves maxFound at Integer.MIN_VALUE, so this allocation throws
        // NegativeArraySizeException.
        int [] counts = new int[maxLength + 1];
        for (int j = 0; j < codeLengths.length; j++) {
            counts[codeLengths[j]]++;
        }
        Object[] results = new Object[2];
        int size = maxLength + 1;
        int[] limistValues = new int[size];
        for (int i = 0; i < size; i++) {
            limistValues[i] = -1;
        }
        // Length 0 marks an unused symbol, so its count is dropped before codes are assigned.
        counts[0] = 0;
        int[] firstCodes = new int[size];
        int last = 0;
        int code = 0;

        for (int length = 1; length < counts.length; length++) {
            // Example for lengths {2,1,3,3}: first codes are 0, 2 and 6 for lengths 1 to 3, and
            // limits are 0, 2 and 7; symbol 1 gets code 0, symbol 0 gets code 2, and symbols 2 and
            // 3 get codes 6 and 7.
            code = (code + counts[length - 1]) << 1;
            firstCodes[length] = code;
            last = counts[length] + code - 1;
            limistValues[length] = last;
        }

        results[0] = firstCodes;
        results[1] = last;
        this.limits = limistValues;
        int[] firstCodesArr = (int[]) results[0];
        // Each length's codes lie above all shorter ones, so one array sized by the last limit can
        // index every code.
        int[] sorted = new int[((Integer) results[1]).intValue() + 1];
        for (int j = 0; j < codeLengths.length; j++) {
            int length = codeLengths[j];
            if (length != 0) {
                sorted[firstCodesArr[length]] = j;
                firstCodesArr[length] = firstCodesArr[length] + 1;
            }
        }
        this.symbols = sorted;
    }

    public int decode(BitReader reader, int[] bitPosition) throws DecodeException {
        for (int length = this.minLength; length <= this.maxLength; length++) {
            int limit = limits[length];
            if (limit >= 0) {
                int bits = reader.readBits(bitPosition[0], length);
                // A code of this length is accepted when its value is at most the limit, and the
                // position advances only on a match.
                if (limit >= bits) {
                    int symbolIndex = this.symbols[bits];
                    bitPosition[0] = bitPosition[0] + length;
                    return symbolIndex;
                }
            }
        }
        String message = String.format("[%s] Bad code at the bit index '%d'.", getClass().getSimpleName(), bitPosition[0]);
        throw new DecodeException(message);
    }
}
