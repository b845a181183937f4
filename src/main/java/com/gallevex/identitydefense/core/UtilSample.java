/*
 * Static-only holder for a fixed snackbar label; its constructor throws AssertionError, so no
 * instance can be created.
 */
package com.gallevex.identitydefense.core;

public class UtilSample {

    public UtilSample() {
        throw new AssertionError("utility class should not be instanciated");
    }

    public static String getSnackbarLabel() {
        return "Replace with your own action";
    }
}
