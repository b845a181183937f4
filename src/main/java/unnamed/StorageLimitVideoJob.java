/*
 * Runs one ffmpeg command on whatever thread runs this Runnable, then branches on its return code.
 * Success passes the processor and the unchanged map to VideoProcessor.forwardEncodeFrames. A
 * cancel or a failure is logged and goes no further, so no later step runs.
 */
package unnamed;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import norroren.com.service.VideoProcessor;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Renders the storage-limit image into StorageLimitVideo.mp4; once that succeeds the captured
 * frames are encoded next (and the two clips merged after that).
 */
public class StorageLimitVideoJob implements Runnable {
    public final VideoProcessor processor;
    public final String ffmpegCommand;
    public final HashMap map;

    public StorageLimitVideoJob(VideoProcessor processor, String ffmpegCommand, HashMap map) {
        super();
        this.processor = processor;
        this.ffmpegCommand = ffmpegCommand;
        this.map = map;
    }

    @Override
    public void run() {
        // FFmpeg.execute blocks until the command ends, so getLastReturnCode on the next line
        // reports this command.
        FFmpeg.execute(ffmpegCommand);
        int rc = Config.getLastReturnCode();

        if (rc == Config.RETURN_CODE_SUCCESS) {
            Timber.d("mobile-ffmpeg", "Storage limit video created.");
            VideoProcessor.forwardEncodeFrames(processor, map);
        } else if (rc == Config.RETURN_CODE_CANCEL) {
            FFmpeg.cancel();
            Timber.e("mobile-ffmpeg", "Command execution cancelled by user.");
        } else {
            FFmpeg.cancel();
            Timber.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
            // The captured command output follows the return code in the log to show why the
            // command failed.
            Timber.e("mobile-ffmpeg", Config.getLastCommandOutput());
        }
    }
}
