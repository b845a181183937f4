// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg.Config): that library is not served. Holds the
// return code and output of the last FFmpeg.execute run.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile int lastReturnCode = RETURN_CODE_SUCCESS;
    static volatile String lastCommandOutput = "";

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        // A status line from this stub, not ffmpeg's log.
        return lastCommandOutput;
    }
}
