/*
 * Turns stored screenshot frames of finished session durations into MP4 files. run polls the
 * database: it marks existing videos for upload and queues a SessionVideoJob for stopped durations
 * that have no file tracker. createVideoFromSnapshots then renumbers the frames. If the first kept
 * frame is 0, it encodes them directly through FfmpegRunJob. Otherwise it builds a storage-limit
 * notice clip through StorageLimitVideoJob, and encodeFrames and MergeVideoJob encode the frames
 * and merge the clips. All working files live in the base video storage directory, and
 * cleanupTempFiles deletes them.
 */
package norroren.com.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.norroren_interface.Session;
import norroren.com.callback.CreateVideoCallback;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.DBHelper;
import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.helper.StorageLimitHelper;
import norroren.com.model.ScreenShotTracker;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionFileTracker;
import norroren.com.model.SessionProperty;
import norroren.com.module.session.SDKSession;

import com.orm.SugarRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.StorageLimitVideoJob;

public class VideoProcessor implements Runnable {
	/**
	 * The owning service. Every path and helper used here is read from it, so its helpers must be
	 * set before any method runs.
	 */
	public final VideoCreator videoCreator;

	/**
	 * Renders a white JPEG with a three-line notice at the requested size, then queues a
	 * StorageLimitVideoJob whose command loops that still image into StorageLimitVideo.mp4. Each
	 * map value must be boxed as the type its reader casts to (Integer for the sizes and fps, Long
	 * for the duration), or a ClassCastException follows.
	 */
	public final void createStorageLimitVideo(HashMap videoParams) {
		int w = (int) videoParams.get("width");
		int h = (int) videoParams.get("height");
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		File dir = videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory();
		dir.mkdirs();
		File file = new File(dir, "StorageLimitImage.jpg");
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream fOut = new FileOutputStream(file);
			Canvas canvas1 = new Canvas(bmp);
			Paint paint1 = new Paint();
			paint1.setColor(Color.BLACK);
			paint1.setTextSize(25);
			paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			canvas1.drawColor(Color.WHITE);

			String text1 = "This portion of the session";
			String text2 = "could not be recorded due to";
			String text3 = "storage limitations.";

			Rect textBounds = new Rect();
			// Only the middle line is measured. All three lines share its left edge, so the block
			// is centred on that line's width.
			paint1.getTextBounds(text2,0,text2.length(), textBounds);
			int textHeight = textBounds.height();
			int textWidth = textBounds.width();

			// For a 360x640 frame, the first baseline is at y=160 and each following line sits
			// textHeight+20 pixels lower. x is 180 minus half the measured width.
			int ydiv = h / 4;
			int y1 = ydiv;
			int y2 = y1 + textHeight + 20;
			int y3 = y2 + textHeight + 20;

			int xdiv = w / 2;
			int x1 = xdiv - textWidth / 2;
			int x2 = x1;
			int x3 = x2;

			canvas1.drawBitmap(bmp, 0, 0, paint1);
			canvas1.drawText(text1, x1, y1, paint1);
			canvas1.drawText(text2, x2, y2, paint1);
			canvas1.drawText(text3, x3, y3, paint1);

			// The image is saved as JPEG at quality 50. An exception anywhere above is printed and
			// swallowed, and the video command is still built.
			bmp.compress(Bitmap.CompressFormat.JPEG, 50, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		File directory = videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory();
		directory.mkdirs();
		File file2 = new File(directory, "StorageLimitVideo.mp4");
		if (file2.exists()) {
			file2.delete();
		}


		long totalDuration = (long) videoParams.get("storageLimitMessageDuration");
		int width = (int) videoParams.get("width");
		int height = (int) videoParams.get("height");
		int fps = (int) videoParams.get("fps");
		String input_file_path = videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory() + "/StorageLimitImage.jpg";
		String output_file_path = videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory() + "/StorageLimitVideo.mp4";
		String resolution = " -s " + width + "x" + height + " ";

		// With -loop 1 the single image repeats until the -t limit, which is
		// storageLimitMessageDuration in whole seconds.
		String ffmpeg_command =
				"-loop 1 -i "
						+ input_file_path + " "
						+ "-r " + fps + " "
						+ "-c:v libx264 "
						+ "-t " + totalDuration
						+ resolution
						+ "-video_track_timescale 600 "
						+ output_file_path;

		Timber.v("ffmpeg command : " + ffmpeg_command);

		// The storage-limit path continues in StorageLimitVideoJob with the same map.
		AsyncTask.execute(new StorageLimitVideoJob(this, ffmpeg_command, videoParams));
	}

	public VideoProcessor(final VideoCreator videoCreator) {
		this.videoCreator = videoCreator;
	}

	@Override
	public void run() {

		try {
			/*determine whether sdk is initialized or not*/
			if (!Norroren.isInitialized) {
				// These early returns also skip the repost at the end of run, so polling stops
				// until the service is started again.
				return;
			}
			Timber.d("Looking to create videos");


			/*Check the device architecture to determine whether it supported or not*/
			if (!VideoCreator.isArchitectureSupportedForVideoGeneration()) {
				Timber.d("Architecture not supported for session replay generation");

				return;
			}

			// Each tracker names a session and a duration index. The matching SessionDuration
			// decides whether a video is reused, queued or skipped in this pass.
			for (final ScreenShotTracker tracker : DBHelper.getScreenshots()) {

				final String sessionId = tracker.sessionID;
				int duration_index = tracker.durationIndex;
				final SessionDuration duration = DBHelper.getSessionDuration(sessionId, "" + duration_index);

				// Durations still STARTED, or with no row, are left for a later pass.
				if (duration == null || duration.status.contentEquals(Session.SessionState.STARTED.name())) {
					Timber.d("SKIPPING VIDEO FOR SESSION : " + sessionId);
					if (duration != null) {
						Timber.d("SKIPPING VIDEO FOR SESSION STATUS: " + duration.status);
					}
					continue;
				}

				Timber.d("Creating video for session - %s duration - %s status - %s ", sessionId, duration_index, duration.status);

				// A zero end time skips the duration. File names are built as start_end, for
				// example 1000_9000.mp4.
				if (duration.viewEndTime == 0) {
					Timber.d("SKIPPING VIDEO FOR SESSION : " + sessionId);
					Timber.d("SKIPPING VIDEO START : " + duration.viewStartTime);
					Timber.d("SKIPPING VIDEO END : " + duration.viewEndTime);
					continue;
				}
				String file_name = duration.viewStartTime + "_" + duration.viewEndTime + ".mp4";
				Timber.d("Creating video file %s", file_name);
				// The service-wide videoFile is replaced for each duration examined, and the rest
				// of this pass reads it.
				videoCreator.videoFile = new File(videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory() + "/" + file_name);


				Timber.d("SESSION DURATION STATUS %s", duration.status);

				int videoLength = 0;

				// An existing file for a STOPPED duration is reused when its measured length is
				// positive. Events are tracked, its tracker is marked READY_TO_UPLOAD (created
				// first if missing), and the screenshot rows are deleted. A zero length falls
				// through to the creation checks below.
				if (videoCreator.videoFile.exists() && duration.status.contentEquals(Session.SessionState.STOPPED.name())) {
					videoLength = ScreenRecordingHelper.getVideoLength(videoCreator.getBaseContext(), videoCreator.videoFile);
					if (videoLength > 0) {
						Timber.d("File queued for Upload");
						//send gvc custom event
						Timber.d("video length is %s", videoLength);
						HashMap<String, String> sessionProperties = new HashMap<>();
						sessionProperties.put("rs", "gvc");
						final SDKSession session = LifecycleCallback.getInstance(videoCreator.getApplication()).getSession();
						if (session != null) {
							videoCreator.eventTracker.trackSessionInternalPropertiesCustomEvent(session, sessionProperties);
						}

						videoCreator.eventTracker.trackSessionInternalPropertiesForVideoEvent(sessionId, duration.viewEndTime, videoCreator.videoFile.length(), duration.viewEndTime - duration.viewStartTime);
						List<SessionFileTracker> list = DBHelper.getVideoFiles(sessionId, "" + duration_index);
						SessionFileTracker tracker2;
						if (!list.isEmpty()) {
							tracker2 = list.get(0);
						} else {
							/*session file tracker object created*/
							tracker2 = new SessionFileTracker(videoCreator.videoFile.getAbsolutePath(), Constant.EVENT.STATUS.CREATING.name(), sessionId, duration_index);
							tracker2.save();
						}

						tracker2.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();

						tracker2.save();
						// Deleting the screenshot rows drops this duration from the loop of later
						// passes.
						DBHelper.deleteScreenshots(sessionId, "" + duration_index);
						continue;
					}
				}

				// A video is queued only when no file tracker exists for this duration, the
				// duration is STOPPED, and another app is in front.
				if (SugarRecord.find(SessionFileTracker.class, "session_id = ? and session_duration_index = ?", sessionId, duration_index + "").isEmpty()) {
					if (duration.status.contentEquals(Session.SessionState.STOPPED.name())) {
						if (VideoCreator.isApplicationSentToBackground(videoCreator.getApplicationContext())) {
							// These defaults stay in place when the session config is missing, or
							// when any read below throws.
							int fps = 2;
							int crf = 25;


							String videoQuality = null;
							try {
								SessionProperty sessionProperty = DBHelper.getSessionProperty(sessionId);
								JSONObject jsonObject = new JSONObject(sessionProperty.sessionConfig);

								/*Getting FPS according to configuration*/
								Timber.d("Configuration for session %s is %s", sessionId, jsonObject.toString());
								videoQuality = (String) videoCreator.configureHelper.getConfiguration(jsonObject, "replayConfig.videoQualityParams.name");
								JSONObject obj = (JSONObject) ((JSONArray) videoCreator.configureHelper.getConfiguration(jsonObject, "replayConfig.videoQualityParams.params.default")).get(0);
								// fps is assigned before crf is read, so a config with fps but no
								// crf uses the new fps with the default crf of 25.
								fps = obj.getInt("fps");
								crf = obj.getInt("crf");
								Timber.d("Video quality for session from configuration is %s", videoQuality);
							} catch (Exception e) {

								if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
									e.printStackTrace();
							}

							Timber.d("FPS for session is %s", fps);

							long viewStartTime = duration.viewStartTime;
							long viewEndTime = duration.viewEndTime;

							Timber.d("viddeb View Start time is %s", viewStartTime);
							Timber.d("viddeb View End time is %s", viewEndTime);

							// Times of 10 or less skip the duration without changing its status,
							// so it is checked again on the next pass.
							if (viewStartTime > 10 && viewEndTime > 10) {

								Timber.d("Updating time : before is %s", duration.viewEndTime);
								Timber.d("Updating time : after is  %s", duration.viewEndTime);

								String file_name1 = viewStartTime + "_" + viewEndTime + ".mp4";
								videoCreator.videoFile = new File(videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory() + "/" + file_name1);
								if (duration.sessionID.equals(sessionId)){
									videoCreator.screenRecordingHelper.setRecordingStartTime(viewStartTime, LifecycleCallback.getInstance(videoCreator.getApplication()).getSession());
									videoCreator.screenRecordingHelper.setRecordingEndTime(viewEndTime, LifecycleCallback.getInstance(videoCreator.getApplication()).getSession());
								}

								/*Session Duration changed status to creating video*/
								duration.status = Session.SessionState.CREATING_VIDEO.name();
								duration.save();

								/*Video has been started to create video from snapshots*/
								AsyncTask.execute(new SessionVideoJob(this, sessionId, duration_index, duration, viewStartTime, viewEndTime, fps, crf));
							}
						}
					}
				}
			}
		} catch (final Exception e) {
			if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
				e.printStackTrace();
		}
		// Rescheduling also happens after an exception, because the catch above swallows it.
		if (!videoCreator.stopped) {
			videoCreator.handler.postDelayed(this, 5000L);
		}


	}

	/* Renumbers the snapshots so that their file numbers are consecutive */
	public final synchronized void renameSnapshots(String sessionID, int durationIndex) {
		String path = videoCreator.screenRecordingHelper.getSnapshotStorageDirectory(sessionID, "" + durationIndex).getPath();

		File dir = new File(path);

		boolean isFilesRenamed = false;

		// Snapshot names must be an integer followed by an extension, or parseInt throws.
		File[] list = dir.listFiles();
		list = StorageLimitHelper.getInstance(videoCreator.getApplicationContext()).sortFiles(list);
		File startFile = null, previous_File = null;

		// sortFiles must return ascending numbers. The first kept frame keeps its number (the cleaner
		// drops a folder's frames from the lowest up, so it counts this folder's dropped frames), and
		// each later one is the previous number + 1.
		for (File current_file : list) {
			if (startFile == null) {
				startFile = current_file;
			}

			int current_file_number = Integer.parseInt(current_file.getName().substring(0, current_file.getName().lastIndexOf(".")));
			int previous_file_number;
			if (previous_File == null) {
				// With no previous file, the first frame is compared with its own number minus
				// one, so it never moves.
				previous_file_number = current_file_number - 1;
			} else {
				previous_file_number = Integer.parseInt(previous_File.getName().substring(0, previous_File.getName().lastIndexOf(".")));
			}
			if (current_file_number > 0) {
				if (current_file_number != previous_file_number + 1) {
					Timber.d("Rename Original file is %s", current_file.getName());
					String new_file_name = path + "/" + (previous_file_number + 1) + ".jpg";
					File newFile = new File(new_file_name);
					boolean is_renamed = current_file.renameTo(newFile);
					if (is_renamed) {
						Timber.d("Rename Renamed file to %s", new_file_name);
					} else {
						Timber.d("Rename Failed to rename file to %s", new_file_name);
					}
					isFilesRenamed = true;
				}
			}

			previous_File = current_file;
		}

		// Each pass compares against the previous file's old name, so it may leave gaps; passes
		// repeat until none renames. For example, 2,5,6,9 becomes 2,3,6,7, then 2,3,4,7, then
		// 2,3,4,5.
		if (isFilesRenamed) {
			renameSnapshots(sessionID, durationIndex);
		} else {
			return;
		}

	}

	/**
	 * Synchronized with renameSnapshots on this processor, so only one duration's frames are
	 * renumbered and listed at a time. db_ref goes only into the CreateVideoCallback.
	 */
	public final synchronized void createVideoFromSnapshots(final String sessionID, final int sessionDurationIndex, long db_ref,
													   final long viewStartTime, final long viewEndTime, int fps, int crf, final SessionDuration duration) {

		File snapshotDirectory = videoCreator.screenRecordingHelper.getSnapshotStorageDirectory(sessionID, "" + sessionDurationIndex);
		// %d.jpg is the image-sequence pattern the encoder expands to numbered files (0.jpg, 1.jpg
		// and so on), which is why the frames must be consecutive.
		File input_directory = new File(snapshotDirectory + "/%d.jpg");
		File[] folder_path_listing = snapshotDirectory.listFiles();
		folder_path_listing = StorageLimitHelper.getInstance(videoCreator.getApplicationContext()).sortFiles(folder_path_listing);

		// With at most one snapshot no video is made. This duration's snapshot folder and its
		// screenshot rows are deleted.
		if (folder_path_listing.length <= 1) {

			deleteRecursively(snapshotDirectory);
			DBHelper.deleteScreenshots(sessionID, Integer.toString(sessionDurationIndex));
			return;

		} else {

			/*Rename order of screenshot in snapshot folder*/
			renameSnapshots(sessionID, sessionDurationIndex);

			// The folder is listed again because the earlier File objects still hold the old
			// names.
			folder_path_listing = snapshotDirectory.listFiles();
			folder_path_listing = StorageLimitHelper.getInstance(videoCreator.getApplicationContext()).sortFiles(folder_path_listing);

			// After sorting, this is the lowest-numbered frame.
			File startFile = folder_path_listing[0];


			/*Make sure the video output directory exists*/
			File outputDirectory = videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory();
			if (!outputDirectory.exists()) {
				outputDirectory.mkdirs();
			}


			// The span is rounded up to whole seconds; for example, 12300 ms becomes 13.0.
			float session_duration = ((viewEndTime - viewStartTime) / 1000.0F);
			session_duration = (float) Math.ceil(session_duration);

			Timber.d("Session Duration :: " + session_duration);

			String output_file = outputDirectory.getPath() + "/" + viewStartTime + "_" + viewEndTime + ".mp4";
			try {
				WindowManager wm = (WindowManager) videoCreator.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
				Display display = wm.getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				// The output size is fixed at 360x640, and the display metrics read above do not
				// change it.
				final int w = 360;
				final int h = 640;
				final CreateVideoCallback createVideoCallback = new CreateVideoCallback(videoCreator.getBaseContext(), sessionID, output_file, sessionDurationIndex, db_ref, duration);
				String startFileNameString = startFile.getName();
				startFileNameString = startFileNameString.substring(0, startFileNameString.lastIndexOf("."));

				int startFileNumber = Integer.parseInt(startFileNameString);
				Timber.d("File Start Number : " + startFileNumber);

				StorageLimitHelper storageLimitHelper = StorageLimitHelper.getInstance(videoCreator.getApplicationContext());
				if (storageLimitHelper != null) {
					// The first kept frame's number counts the frames dropped from this folder, and
					// from no other session's.
					int deletedFileCount = startFileNumber;
					int startNumber;
					// Both branches yield startFileNumber.
					if (deletedFileCount != startFileNumber) {
						startNumber = deletedFileCount;
					} else {
						startNumber = startFileNumber;
					}

					// A non-zero first number takes the storage-limit path. It saves the tracker
					// with the configured fps and returns after createStorageLimitVideo queues its
					// job. For example, 25 frames at fps 2 over 13 s give 12 s captured and a 1 s
					// notice.
					if (deletedFileCount != 0) {

						/*session file tracker object created*/
						new SessionFileTracker(new File(output_file).getAbsolutePath(), Constant.EVENT.STATUS.CREATING.name(), sessionID, sessionDurationIndex, fps).save();
						createVideoCallback.setVideoFPS(fps);


						/*Storage limitations Video*/
						long capturedScreenshotDuration = (folder_path_listing.length / fps);
						// capturedScreenshotDuration uses integer division, so 25 / 2 gives 12.
						long storageLimitDuration = ((long) session_duration - capturedScreenshotDuration);

						HashMap videoParams = new HashMap();
						videoParams.put("storageLimitMessageDuration", storageLimitDuration);
						videoParams.put("capturedScreenshotDuration", capturedScreenshotDuration);
						videoParams.put("totalDuration", capturedScreenshotDuration + storageLimitDuration);
						videoParams.put("width", w);
						videoParams.put("height", h);
						videoParams.put("inputDirectory", input_directory);
						videoParams.put("inputFiles", folder_path_listing);
						videoParams.put("fps", fps);
						videoParams.put("crf", crf);
						videoParams.put("outputFile", output_file);
						videoParams.put("startNumber", startNumber);
						videoParams.put("callback", createVideoCallback);

						// This flag is cleared in cleanupTempFiles.
						storageLimitHelper.setCreatingVideo(true);
						createStorageLimitVideo(videoParams);
						Timber.d("storage limit duration " + storageLimitDuration);
						return;
					}
				}

				// This plain path runs only when the first frame is 0, or when no
				// StorageLimitHelper is returned. That matches the -start_number 0 below.
				float screenRecorderSessionDuration = session_duration;
				session_duration = session_duration - 0;
				// This is the capture rate. For example, 25 frames over 13.0 s give about 1.92. A
				// zero duration gives infinity, which falls back to fps.
				float possibleFPS = folder_path_listing.length / session_duration;
				possibleFPS = possibleFPS - 0;

				if(Double.isInfinite(possibleFPS))
					possibleFPS = fps;

				float video_multiplier = fps / possibleFPS;


				/*session file tracker object created*/
				new SessionFileTracker(new File(output_file).getAbsolutePath(), Constant.EVENT.STATUS.CREATING.name(), sessionID, sessionDurationIndex, possibleFPS).save();
				createVideoCallback.setVideoFPS(possibleFPS);

				Timber.d("video multiplier :: " + video_multiplier);
				Timber.d("possible fps :: " + possibleFPS);
				Timber.d("screenRecorder Duration :: " + screenRecorderSessionDuration);
				Timber.d("file Duration :: " + session_duration);

				String changeFPS = "-filter:v " + "setpts=" + (video_multiplier) + "*PTS ";
				String resolution = w + "x" + h + " ";
				String timeLimit = "-t " + formatDuration(session_duration) + " ";
				// Frames are read at the capture rate so that playback time matches the session,
				// then resampled to a 15 fps output. -t caps the length at the rounded duration.
				String ffmpeg_command = "-framerate " + possibleFPS + " "
						+ "-start_number 0 "
						+ "-i " + input_directory.getPath() + " "
						+ "-r " + 15 + " "
						+ "-crf " + crf + " "
						+ "-c:v libx264 "
						+ "-s " + resolution
						+ "-video_track_timescale 600 "
						+ timeLimit

						+ output_file;
				Timber.d("FFMPEG command : " + ffmpeg_command);


				// The tracker and the callback already carry possibleFPS, and FfmpegRunJob reports
				// success or failure to that callback.
				AsyncTask.execute(new FfmpegRunJob(this, ffmpeg_command, createVideoCallback));

			} catch (Exception e) {

				Timber.e("Error while creating video %s", e.getMessage());
				if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
					e.printStackTrace();
			}
		}


	}

	/**
	 * Truncates to whole seconds and formats as HH:MM:SS; for example, 3725.9 gives 01:02:05.
	 * Hours are not wrapped at 24.
	 */
	public final String formatDuration(float session_duration) {
		int dur = (int) session_duration;
		int mins = (dur / 60) % 60;
		int sec = dur % 60;
		int hrs = (dur / 60) / 60;
		return String.format("%02d:%02d:%02d", hrs, mins, sec);
	}

	/**
	 * Encodes the renumbered frames into TempCapturedVideo.mp4 at the capture rate, then queues
	 * MergeVideoJob with the same map. The map must hold the keys that createVideoFromSnapshots
	 * stores.
	 */
	public final void encodeFrames(HashMap videoParams) {
		File[] inputFiles = (File[]) videoParams.get("inputFiles");
		long captureDuration = (long) videoParams.get("capturedScreenshotDuration");
		int fps = (int) videoParams.get("fps");
		int crf = (int) videoParams.get("crf");
		int width = (int) videoParams.get("width");
		int height = (int) videoParams.get("height");
		int startNumber = (int) videoParams.get("startNumber");
		File inputDir = (File) videoParams.get("inputDirectory");
		String tempFileName
				= videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
				+ "/"
				+ "TempCapturedVideo.mp4";

		// The long division truncates before the float conversion. For example, 25 frames over 12
		// s gives 2.0, not 2.08. A zero capture duration falls back to the configured fps.
		float possibleFPS = captureDuration > 0 ? inputFiles.length / captureDuration : fps;

		float video_multiplier = fps / possibleFPS;
		Timber.d("video multiplier :: " + video_multiplier);
		String resolution = width + "x" + height + " ";
		// Numbering starts at the first kept frame, which renameSnapshots leaves in place. The output
		// TempCapturedVideo.mp4 is listed second in the merge.
		String ffmpeg_command = "-r " + possibleFPS + " "
				+ "-start_number " + startNumber + " "
				+ "-i " + inputDir.getPath() + " "
				+ "-crf " + crf + " "
				+ "-c:v libx264 "
				+ "-s " + resolution
				+ "-video_track_timescale 600 "
				+ tempFileName;

		AsyncTask.execute(new MergeVideoJob(this, ffmpeg_command, videoParams));

	}

	/**
	 * Static bridge that SessionVideoJob uses to reach createVideoFromSnapshots.
	 */
	public static void forwardCreateVideo(VideoProcessor videoProcessor, String sessionId, int durationIndex, long sessionDurationId,
								   long viewStartTime, long viewEndTime, int fps, int crf, SessionDuration duration) {
		videoProcessor.createVideoFromSnapshots(sessionId, durationIndex, sessionDurationId, viewStartTime, viewEndTime, fps, crf, duration);
	}

	/**
	 * Static bridge to encodeFrames for jobs that hold this processor.
	 */
	public static void forwardEncodeFrames(VideoProcessor videoProcessor, HashMap map) {
		videoProcessor.encodeFrames(map);
	}

	/**
	 * Clears the creating-video flag and deletes the working files of the storage-limit path: the
	 * merge list, both intermediate clips and the notice image. Each delete is skipped when its
	 * file is absent.
	 */
	public static void cleanupTempFiles(VideoProcessor videoProcessor) {
		StorageLimitHelper storageLimitHelper = StorageLimitHelper.getInstance(videoProcessor.videoCreator.getApplicationContext());
		if (storageLimitHelper != null) {
			storageLimitHelper.setCreatingVideo(false);
		}

		/* Path of list of files to be merged */
		String merge_list_txt = videoProcessor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
				+ "/"
				+ "merge_files/merge_list.txt";
		File merge_list_file = new File(merge_list_txt);
		if (merge_list_file.exists()) {
			merge_list_file.delete();
		}
		String storage_limit_video_file
				= videoProcessor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
				+ "/"
				+ "StorageLimitVideo.mp4";
		File storage_limit_video = new File(storage_limit_video_file);
		if (storage_limit_video.exists()) {
			storage_limit_video.delete();
		}

		String temp_file_name
				= videoProcessor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory()
				+ "/"
				+ "TempCapturedVideo.mp4";
		File temp_captured_video = new File(temp_file_name);
		if (temp_captured_video.exists()) {
			temp_captured_video.delete();
		}

		File dir = videoProcessor.videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory();
		dir.mkdirs();
		File file = new File(dir, "StorageLimitImage.jpg");
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Appends one line to a file under merge_files, creating the folder if needed. The file is
	 * never truncated here, so lines build up until cleanupTempFiles deletes merge_list.txt.
	 * Errors are printed and swallowed.
	 */
	public final void appendMergeList(String fileName, String line) {
		try {
			File folder = new File(videoCreator.screenRecordingHelper.getBaseVideoStorageDirectory(), "merge_files");
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(folder, fileName);
			FileWriter fileWriter = new FileWriter(file, true);
			fileWriter.append(line);
			fileWriter.flush();
			fileWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Children are deleted first because File.delete fails on a non-empty directory. listFiles
	 * returns null for a plain file, which ends the recursion.
	 */
	public final void deleteRecursively(File file) {
		File[] contents = file.listFiles();
		if (contents != null) {
			for (File f : contents) {
				deleteRecursively(f);
			}
		}
		file.delete();
	}
}
