/*
 * Runs one FFmpeg command on whatever thread executes this job, then reads the library's last
 * return code to decide between success and failure.
 */
package unnamed;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import norroren.com.callback.CreateVideoCallback;
import norroren.com.service.VideoProcessor;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Joins the storage-limit clip and the captured clip listed in merge_list.txt into the output
 * file, reports the result to the map's "callback" and then removes the temporary files.
 */
public class MergeFilesJob implements Runnable {
    public final VideoProcessor processor;
    public final String ffmpegCommand;
    /**
     * Raw map whose "callback" key may hold a CreateVideoCallback; if the key is missing, nobody
     * is told the outcome.
     */
    public final HashMap map;

    public MergeFilesJob(VideoProcessor processor, String ffmpegCommand, HashMap map) {
        super();
        this.processor = processor;
        this.ffmpegCommand = ffmpegCommand;
        this.map = map;
    }

    @Override
    public void run() {
        FFmpeg.execute(ffmpegCommand);
        // The return code comes from global library state, so it reflects the most recent
        // execution.
        int rc = Config.getLastReturnCode();
        CreateVideoCallback callback = (CreateVideoCallback) map.get("callback");

        if (rc == Config.RETURN_CODE_SUCCESS) {
            Timber.d("mobile-ffmpeg", "Merge completed successfully.");
            if (callback != null) {
                callback.onSuccess("success");
                // onFinish is only called on success; a failure reports through onFailure alone.
                callback.onFinish();
            }
        } else {
            FFmpeg.cancel();
            Timber.e("mobile-ffmpeg", String.format("Merge failed with rc=%d and the output below.", rc));
            Timber.e("mobile-ffmpeg", Config.getLastCommandOutput());
            if (callback != null) {
                callback.onFailure("Failed");
            }
        }
        // Runs after either branch, so the temporary files are removed whether the merge worked or
        // not.
        VideoProcessor.cleanupTempFiles(processor);
    }
}
