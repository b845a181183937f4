/*
 * Static helpers only, with no instances; isIgnorable simply delegates to ExceptionChecker.
 */
package unnamed;

/**
 * Small static helpers: the exception check used when an invite fails, and a sized string join.
 */
public final class Utils {

    private Utils() {
    }

    /** True when the cause has no message to show, so the generic text is used instead. */
    public static boolean isIgnorable(Exception e) {
        return ExceptionChecker.isIgnorable(e);
    }

    /** Joins two strings into a builder of the given starting capacity. */
    public static String concat(int capacity, String start, String end) {
        // The capacity is only the builder's starting size: concat(4, "ab", "cde") still gives
        // "abcde", and a null part is appended as "null".
        return new StringBuilder(capacity).append(start).append(end).toString();
    }
}
