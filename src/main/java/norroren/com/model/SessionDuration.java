/*
 * Sugar ORM record for one timed span of a session, keyed by session ID and duration index. The
 * constructor marks it STARTED without saving it; each update method writes the view time and the
 * matching start or end time together, then persists the row.
 */
package norroren.com.model;

import norroren.com.norroren_interface.Session;

import com.orm.SugarRecord;

public class SessionDuration extends SugarRecord {
    public String sessionID;
    public long startTime;
    public long viewStartTime;
    public long viewEndTime;
    public long endTime;
    public long duration;
    public int durationIndex;
    public String status;

    public SessionDuration(){

    }

    public long getID(){
        return getId();
    }

    public long getViewEndTime() {
        return viewEndTime;
    }

    public long getViewStartTime() {
        return viewStartTime;
    }

    /**
     * Also sets the status to STOPPED, while the start update leaves the status unchanged.
     */
    public void updateViewEndTime(long viewEndTime) {
        this.viewEndTime = viewEndTime;
        this.endTime = viewEndTime;
        this.status = Session.SessionState.STOPPED.name();
        this.save();

    }

    public void updateViewStartTime(long viewStartTime) {
        this.viewStartTime = viewStartTime;
        this.startTime = viewStartTime;
        this.save();
    }

    /**
     * Values are stored as given; for example, duration is not derived from the start and end
     * times.
     */
    public SessionDuration(String sessionID,long startTime,long endTime,long duration,long viewStartTime,long viewEndTime,int durationIndex){
        this.sessionID = sessionID;
        this.startTime = startTime;
        this.viewStartTime = viewStartTime;
        this.viewEndTime = viewEndTime;
        this.endTime = endTime;
        this.duration = duration;
        this.durationIndex = durationIndex;
        this.status = Session.SessionState.STARTED.name();
    }
}
