/*
 * Static query helpers over Sugar ORM record tables for screenshots, session events, video files,
 * session durations and session properties. Each method runs one find or deleteAll. Single-row
 * lookups return null when nothing matches.
 */
package norroren.com.helper;

import norroren.com.norroren_interface.Session;
import norroren.com.model.ScreenShotTracker;
import norroren.com.model.SessionDuration;
import norroren.com.model.SessionEventTracker;
import norroren.com.model.SessionFileTracker;
import norroren.com.model.SessionProperty;

import com.orm.SugarRecord;

import java.util.List;

public class DBHelper {
    public static List<ScreenShotTracker> getScreenshots(){
        // No filter is given, and "session_id, duration_index" goes in Sugar's group-by argument.
        return SugarRecord.find(ScreenShotTracker.class, null, null, "session_id, duration_index", null, null);
    }

    public static List<SessionEventTracker> getEventsByStatus(String status) {
        // The status is bound as a query parameter and matched exactly.
        return SugarRecord.find(SessionEventTracker.class, "STATUS = ?", new String[]{status}, null, null, null);
    }


    public static List<SessionFileTracker> getVideoFiles(String sessionId, String durationIndex){
        return SugarRecord.find(SessionFileTracker.class, "session_id = ? and session_duration_index = ?", sessionId, durationIndex);
    }

    /**
     * Returns the first matching row whose status is not ERROR. Returns null when no row matches
     * or when every match is ERROR.
     */
    public static SessionDuration getValidSessionDuration(String sessionId, String durationIndex){
        List<SessionDuration> events = SugarRecord.find(
                SessionDuration.class, " session_id = ? and duration_index = ?", new String[] {sessionId, durationIndex}, null, null, null);
        if (events.isEmpty())
            return null;
        else {
            for (SessionDuration d: events){
                if(!d.status.equals(Session.SessionState.ERROR.name()))
                    return d;

            }
        }
        return null;
    }

    public static SessionDuration getSessionDuration(String sessionId, String durationIndex){
        List<SessionDuration> events = SugarRecord.find(
                SessionDuration.class, " session_id = ? and duration_index = ?", new String[] {sessionId, durationIndex}, null, null, null);
        if (events.isEmpty())
            return null;
        else {
            // Takes the first row in query order, whatever its status, unlike
            // getValidSessionDuration.
            return events.get(0);
        }
    }

    public static void deleteScreenshots(String sessionId, String durationIndex){
        // Removes every screenshot row for that session and duration index.
        SugarRecord.deleteAll(ScreenShotTracker.class, "session_id = ? and duration_index = ?", new String[] {sessionId, durationIndex});
    }

    /**
     * Returns null when no property row exists for the session; otherwise the first row found.
     */
    public static SessionProperty getSessionProperty(String sessionId){
        List<SessionProperty> sessionProperties = SugarRecord.find(SessionProperty.class,
                "session_id = ?", sessionId);
        if (sessionProperties.isEmpty())
            return null;
        else {
            return sessionProperties.get(0);
        }
    }
}
