/*
 * Sugar ORM record for one event in a session: its name, numeric ID, free-text details, event
 * index, timestamp, status and page-view index.
 */
package norroren.com.model;

import com.orm.SugarRecord;

public class SessionEventTracker extends SugarRecord {
    public String sessionId;
    public String eventName;
    /**
     * Stays 0 for records built with the empty constructor, which Sugar ORM uses when it loads
     * rows.
     */
    public int pageViewIndex = 0;
    public int eventId;
    public String eventDetails;
    public int eventIndex;
    public long eventTimestamp;
    public String status;

    public SessionEventTracker(){}


    public SessionEventTracker(String sessionId, String eventName,int eventId, String eventDetails,
                               int eventIndex, long eventTimestamp, String status,int pageViewIndex){
        this.sessionId = sessionId;
        this.eventName = eventName;
        this.eventId = eventId;
        this.eventDetails = eventDetails;
        this.eventIndex = eventIndex;
        this.eventTimestamp = eventTimestamp;
        this.status = status;
        this.pageViewIndex = pageViewIndex;
    }
}
