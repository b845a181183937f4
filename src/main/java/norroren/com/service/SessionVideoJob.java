/*
 * Runs createVideoFromSnapshots for one session duration on whatever thread executes it, using the
 * timing and quality values captured when the job was built.
 */
package norroren.com.service;

import norroren.com.model.SessionDuration;

public class SessionVideoJob implements Runnable {
	public final int durationIndex;
	public final String sessionId;
	public final VideoProcessor processor;
	public final SessionDuration sessionDuration;
	public final long viewStartTime, viewEndTime;
	public final int fps, crf;

	public SessionVideoJob(VideoProcessor processor, String sessionId, int durationIndex, SessionDuration sessionDuration, long viewStartTime, long viewEndTime, int fps, int crf) {
		this.processor = processor;
		this.sessionId = sessionId;
		this.durationIndex = durationIndex;
		this.sessionDuration = sessionDuration;
		this.viewStartTime = viewStartTime;
		this.viewEndTime = viewEndTime;
		this.fps = fps;
		this.crf = crf;
	}

	@Override
	public void run() {
		// The duration's database ID is passed as db_ref, which createVideoFromSnapshots hands
		// only to CreateVideoCallback.
		VideoProcessor.forwardCreateVideo(processor, sessionId, durationIndex, sessionDuration.getID(), viewStartTime, viewEndTime, fps, crf, sessionDuration);
	}
}
