/*
 * Inflates DEFLATE-format data. decompress walks the blocks, each opened by a final-block bit and
 * a two-bit type. Stored blocks are copied raw, and Huffman blocks (fixed or dynamic tables) go to
 * decodeBlock. A one-element int array carries the bit cursor so every helper advances the same
 * position. Output is appended to the decompressed buffer, which also serves as the history window
 * for back-references. Malformed input raises DecompressionException.
 */
package unnamed;

public class BlockDecoder {
    public static void decompress(BitBuffer compressed, BitBuffer decompressed) throws DecompressionException {
        // The cursor is boxed in an array so that readBit, readBits and the table helpers can
        // advance it in place.
        int[] bitIndex = new int[]{0};
        boolean lastBlock;
        do {
            lastBlock = compressed.readBit(bitIndex);
            int blockType = compressed.readBits(bitIndex, 2);
            switch (blockType) {
                case 0: {
                    // Stored block: byte-aligned length, followed by the raw bytes four bytes later
                    int byteIndex = bitIndex[0] + 7 & -8;
                    byteIndex /= 8;
                    // The four header bytes must all be present before any of them is read.
                    if (byteIndex > compressed.size - 4) {
                        String msg = String.format("[%s] Truncated stored block header at the byte index '%d'.", BlockDecoder.class.getSimpleName(), byteIndex);
                        throw new DecompressionException(msg);
                    }
                    int len = compressed.byteAt(byteIndex) & 255;
                    // The length is little-endian, low byte plus high byte times 256; bytes 0x10
                    // and 0x02 give 16 + 512 = 528.
                    len += 256 * (compressed.byteAt(byteIndex + 1) & 255);
                    byteIndex += 4;
                    if (len > compressed.size - byteIndex) {
                        String msg = String.format("[%s] Stored block length '%d' exceeds the input at the byte index '%d'.", BlockDecoder.class.getSimpleName(), len, byteIndex);
                        throw new DecompressionException(msg);
                    }
                    decompressed.copyFrom(compressed, byteIndex, len);
                    // Stored data ends on a byte boundary, so the cursor moves to the first bit
                    // after the copied bytes.
                    bitIndex[0] = (byteIndex + len) * 8;
                    break;
                }
                case 1: {
                    HuffmanDecoder tableLit = FixedLiteralTable.get();
                    HuffmanDecoder tableDist = FixedDistanceTable.get();
                    BlockDecoder.decodeBlock(compressed, bitIndex, decompressed, tableLit, tableDist);
                    break;
                }
                case 2: {
                    HuffmanDecoder[] dlTables = new HuffmanDecoder[2];
                    // The dynamic tables are read from the stream first; slot 0 is then used as
                    // the literal/length table and slot 1 as the distance table.
                    DeflateTables.readDynamicTables(compressed, bitIndex, dlTables);
                    BlockDecoder.decodeBlock(compressed, bitIndex, decompressed, dlTables[0], dlTables[1]);
                    break;
                }
                default: {
                    String msg = String.format("[%s] Bad compression type '11' at the bit index '%d'.", BlockDecoder.class.getSimpleName(), bitIndex[0]);
                    throw new DecompressionException(msg);
                }
            }
            // The loop also ends once the cursor reaches or passes the end of the input, even if
            // no final-block bit was seen.
            int globalBitIndex = bitIndex[0];
            int globalByteIndex = globalBitIndex / 8;
            if (compressed.size > globalByteIndex) continue;
            lastBlock = true;
        } while (!lastBlock);
    }

    /**
     * Decodes one Huffman block until the end-of-block symbol 256. Symbols 0 to 255 are literal
     * bytes written straight to the output. Any other symbol is a length code, followed by a
     * distance, and together they copy earlier output.
     */
    public static void decodeBlock(BitBuffer compressed, int[] bitIndex, BitBuffer decompressed, HuffmanDecoder tableLit, HuffmanDecoder tableDist) throws DecompressionException {
        while (true) {
            int code = tableLit.decode(compressed, bitIndex);
            if (code == 256) {
                return;
            }
            if (code < 0 || code > 255) {
                int pos;
                int len = DeflateTables.readLength(compressed, bitIndex, code);
                int dist = DeflateTables.readDistance(compressed, bitIndex, tableDist);
                int tip = decompressed.size;
                // The distance must be positive and reach back no further than the bytes already
                // written, and the length must not be negative.
                if (len < 0 || dist <= 0 || dist > tip) {
                    String msg = String.format("[%s] Invalid back-reference length '%d' or distance '%d' at the bit index '%d'.", BlockDecoder.class.getSimpleName(), len, dist, bitIndex[0]);
                    throw new DecompressionException(msg);
                }
                byte[] toCopy = new byte[len];
                int p = tip - dist;

                // Back-reference: repeat the already written window when the copy overlaps the end
                for (int i = 0; i < len; ++i, ++p) {
                    // Bytes are gathered into toCopy before anything is written, so positions at
                    // or past tip do not exist yet and p wraps back to tip - dist. With tip 5,
                    // dist 2 and len 5, the positions read are 3, 4, 3, 4, 3.
                    if (tip > p) {
                        pos = p;
                    } else {
                        p = tip - dist;
                        pos = p;
                    }
                    toCopy[i] = decompressed.byteAt(pos);
                }
                // The output is written in one call after gathering, so tip stays fixed while the
                // window is read.
                decompressed.writeBytes(toCopy);
                continue;
            }
            decompressed.writeByte(code);
        }
    }
}
