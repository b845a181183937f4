/*
 * Runs one encoder command on a background thread and reports the outcome to a
 * CreateVideoCallback. Before encoding, it tracks an internal custom event with "rs" set to "gvs"
 * when a live session exists. FFmpeg.execute then blocks this thread until the command ends. The
 * library's last return code decides which callback path is taken.
 */
package norroren.com.service;

import norroren.com.callback.CreateVideoCallback;
import norroren.com.callback.LifecycleCallback;
import norroren.com.module.session.SDKSession;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.HashMap;

import timber.log.Timber;

public class FfmpegRunJob implements Runnable {
	public final VideoProcessor processor;
	public final String ffmpegCommand;
	public final CreateVideoCallback callback;

	public FfmpegRunJob(VideoProcessor processor, String ffmpegCommand, CreateVideoCallback callback) {
		this.processor = processor;
		this.ffmpegCommand = ffmpegCommand;
		this.callback = callback;
	}

	@Override
	public void run() {
		//send gvs custom event
		HashMap<String, String> sessionProperties = new HashMap<>();
		sessionProperties.put("rs", "gvs");
		final SDKSession session = LifecycleCallback.getInstance(processor.videoCreator.getApplication()).getSession();
		if (session != null) {
			processor.videoCreator.eventTracker.trackSessionInternalPropertiesCustomEvent(session, sessionProperties);
		}
		FFmpeg.execute(ffmpegCommand);
		// The return code is read directly after execute returns, so it belongs to this command.
		int rc = Config.getLastReturnCode();

		if (rc == Config.RETURN_CODE_SUCCESS) {
			Timber.d("mobile-ffmpeg", "Command execution completed successfully.");
			// On success, onSuccess comes before onFinish. Both other branches call only
			// onFailure.
			callback.onSuccess("success");
			callback.onFinish();
		} else if (rc == Config.RETURN_CODE_CANCEL) {
			callback.onFailure("Failed");
			FFmpeg.cancel();
			Timber.e("mobile-ffmpeg", "Command execution cancelled by user.");
		} else {
			callback.onFailure("Failed");
			FFmpeg.cancel();
			Timber.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
			Timber.e("mobile-ffmpeg", Config.getLastCommandOutput());
		}
	}


}
