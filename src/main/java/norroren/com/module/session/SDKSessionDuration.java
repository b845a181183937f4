/*
 * Tracks one timed slice of a session, identified by session id and index, and mirrors each change
 * into a persisted SessionDuration row. Construction re-stamps the session's start event with the
 * slice start and saves a new row. The setters then fill in view start, view end and end times,
 * saving the row after each change.
 */
package norroren.com.module.session;

import norroren.com.Constant;
import norroren.com.norroren_interface.Session;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionEventTracker;

import com.orm.SugarRecord;

import java.util.List;

import timber.log.Timber;

public class SDKSessionDuration {

    public String sessionId;
    public int durationIndex;
    public long startTime;
    public long endTime;
    public long duration;
    public long viewStartTime;
    public long viewEndTime;
    /**
     * Persisted row kept in step with the fields above; every setter saves it.
     */
    public SessionDuration sessionDuration;

    public SDKSessionDuration(String sessionId, int durationIndex, long startTime) {
        this.sessionId = sessionId;

        this.durationIndex = durationIndex;
        this.startTime = startTime;
        this.viewStartTime = startTime;
        // Only the first matching session-start event is re-stamped, and nothing changes when none
        // is found.
        List<SessionEventTracker> list = SugarRecord.find(SessionEventTracker.class, "SESSION_ID = ? and event_name = ?", new String[]{sessionId, Constant.EVENT.TYPE.SESSION_START.name()}, null, null, null);
        if (list.size() > 0) {
            SessionEventTracker st = list.get(0);
            st.eventTimestamp = startTime;
            st.save();
        }

        // The row starts with zero for end, duration and view times until the setters fill them
        // in.
        this.sessionDuration = new SessionDuration(sessionId, startTime, 0L, 0L, 0L, 0L, durationIndex);
                this.sessionDuration.save();
    }

    public long getDuration() {
        return duration;
    }

    public int getDurationIndex() {
        return durationIndex;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getID() {
        return this.sessionDuration.getID();
    }

    public String getSessionID() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }
    public long getViewEndTime() {
        return viewEndTime;
    }
    public long getViewStartTime() {
        return viewStartTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Duration here counts from startTime, and only the end time is written to the row, not
        // this duration.
        this.duration = endTime - startTime;
        sessionDuration.endTime = endTime;
        sessionDuration.save();

    }
    public void setViewEndTime(long endTime) {
        this.viewEndTime = endTime;
        // This overwrites any duration set by setEndTime and counts from the view start instead: a
        // view start of 1000 and an end of 4500 give 3500, which is written to the row along with
        // the STOPPED status.
        this.duration = endTime - viewStartTime;
        sessionDuration.duration = duration;
        sessionDuration.viewEndTime = endTime;
        sessionDuration.status = Session.SessionState.STOPPED.name();
        sessionDuration.save();
        Timber.d("setting status stopped ");


    }
    public void setViewStartTime(long viewStartTime) {
        this.viewStartTime = viewStartTime;
        sessionDuration.viewStartTime = viewStartTime;
        sessionDuration.save();

    }

    @Override
    public String toString() {
        return "Start: " + startTime + "\n" +
               "End: " + endTime + "\n" +
               "Duration: " + duration + "\n";
    }


}
