/*
 * Sugar ORM entity in which each public field is a column. The empty constructor lets the ORM
 * create instances when it loads rows, and the full one copies every argument as given.
 */
package norroren.com.model;

import com.orm.SugarRecord;

/**
 * Log row of one event upload: what was sent for a session and the server's reply or the error.
 */
public class EventUpload extends SugarRecord {
    public String sessionId;
    public String jwt;
    public String events;
    public String message;
    public String result;
    public long baseTimestamp;

    public EventUpload() {
    }

    public EventUpload(String sessionId, String jwt, String events, String message, String result, long baseTimestamp) {
        this.sessionId = sessionId;
        this.jwt = jwt;
        this.events = events;
        this.message = message;
        this.result = result;
        this.baseTimestamp = baseTimestamp;
    }
}
