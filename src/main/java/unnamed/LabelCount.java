/*
 * Immutable holder pairing a label with a count and an offset, all set once in the constructor.
 */
package unnamed;

public class LabelCount {
    public final String label;
    public final int count;
    public final int offset;

    public LabelCount(String label, int count, int offset) {
        this.label = label;
        this.count = count;
        this.offset = offset;
    }
}
