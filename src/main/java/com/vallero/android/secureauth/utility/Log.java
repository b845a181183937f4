/*
 * Offers static tag-and-message logging calls in the shape of Android logging, but every method
 * body ignores its arguments, so nothing is written anywhere; none of the shown methods read the
 * public enable flags.
 */
package com.vallero.android.secureauth.utility;

// Logging facade; messages are discarded.
public class Log {

    public static final boolean enableInfo = true;
    public static final boolean enableDebug = true;
    public static final boolean enableVerbose = true;
    public static final boolean enableError = true;

    public static void i(String tag, String message) {
    }

    public static void d(String tag, String message) {
    }

    public static void v(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void e(String tag, String message, Exception exception) {
        if (exception != null) {
            exception.getMessage();
        }
    }
}
