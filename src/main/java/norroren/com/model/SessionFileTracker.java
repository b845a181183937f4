/*
 * Sugar ORM record that tracks a file by name, with a status, the owning session ID, a duration
 * index and an optional video frame rate.
 */
package norroren.com.model;

import com.orm.SugarRecord;

public class SessionFileTracker extends SugarRecord {
    public String fileName;
    public String status;
    public String sessionId;
    public int sessionDurationIndex;
    public double videoFPS;

    public SessionFileTracker(){ }
    /**
     * Leaves videoFPS at 0.0; the five-argument constructor sets the frame rate when it is known.
     */
    public SessionFileTracker(String fileName,String status,String sessionId,int sessionDurationIndex){
        this.fileName = fileName;
        this.status = status;
        this.sessionId = sessionId;
        this.sessionDurationIndex = sessionDurationIndex;
    }
    public SessionFileTracker(String fileName,String status,String sessionId,int sessionDurationIndex, double videoFPS){
        this.fileName = fileName;
        this.status = status;
        this.sessionId = sessionId;
        this.sessionDurationIndex = sessionDurationIndex;
        this.videoFPS = videoFPS;
    }
}
