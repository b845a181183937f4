/*
 * Encodes the captured frames into TempCapturedVideo.mp4 and, if that succeeds, queues a second
 * job that joins the clips into the final output file. The join reads merge_files/merge_list.txt.
 * This job first appends StorageLimitVideo.mp4 and then TempCapturedVideo.mp4 to that list, so the
 * storage-limit clip plays before the captured frames.
 */
package norroren.com.service;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.HashMap;

import timber.log.Timber;

import unnamed.MergeFilesJob;

public class MergeVideoJob implements Runnable {

	public final VideoProcessor processor;
	public final String ffmpegCommand;
	public final HashMap map;

	public MergeVideoJob(VideoProcessor processor, String ffmpegCommand, HashMap map) {
		this.processor = processor;
		this.ffmpegCommand = ffmpegCommand;
		this.map = map;
	}

	@Override
	public void run() {
		FFmpeg.execute(ffmpegCommand);
		int rc = Config.getLastReturnCode();

		if (rc == Config.RETURN_CODE_SUCCESS) {
			// The order of these two appends sets the clip order in the merged video.
			// appendMergeList opens the list in append mode, so any lines already in it stay ahead
			// of these.
			appendStorageLimitVideo(this.processor, map);
			appendTempVideo(this.processor, map);
			String merge_list_txt = this.processor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
					+ "/"
					+ "merge_files/merge_list.txt";
			// The concat demuxer reads the list. -safe 0 lets it accept the absolute paths written
			// there, and -c copy joins the streams without re-encoding. map must hold "outputFile"
			// as a String.
			String ffmpeg_command = "-f concat "
					+ "-safe 0 "
					+ "-i " + merge_list_txt
					+ " "
					+ "-c copy "
					+ (String) map.get("outputFile");
			AsyncTask.execute(new MergeFilesJob(this.processor, ffmpeg_command, map));
			Timber.d("mobile-ffmpeg", "Command execution completed successfully.");
		} else if (rc == Config.RETURN_CODE_CANCEL) {
			FFmpeg.cancel();
			Timber.e("mobile-ffmpeg", "Command execution cancelled by user.");
		} else {
			FFmpeg.cancel();
			Timber.e("mobile-ffmpeg", String.format("Command execution failed with rc=%d and the output below.", rc));
			Timber.e("mobile-ffmpeg", Config.getLastCommandOutput());
		}
	}


	private void appendStorageLimitVideo(VideoProcessor videoProcessor, HashMap videoParams) {
		String storage_limit_video_file
				= videoProcessor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
				+ "/"
				+ "StorageLimitVideo.mp4";

		videoProcessor.appendMergeList("merge_list.txt", "file " + storage_limit_video_file + "\n");
	}

	private void appendTempVideo(VideoProcessor videoProcessor, HashMap videoParams) {
		String temp_file_path
				= videoProcessor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
				+ "/"
				+ "TempCapturedVideo.mp4";

		videoProcessor.appendMergeList("merge_list.txt", "file " + temp_file_path + "\n");
	}

}
