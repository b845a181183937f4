/*
 * Sugar ORM record that links one screenshot file path to a session ID and a duration index within
 * that session; getID unboxes the record's Long ID.
 */
package norroren.com.model;

import com.orm.SugarRecord;

public class ScreenShotTracker extends SugarRecord {
    public String sessionID;
    public int durationIndex;
    public String screenshotPath;

    public ScreenShotTracker(){

    }

    public long getID(){
        return getId();
    }

    public ScreenShotTracker(String sessionID, int durationIndex, String screenshotPath){
        this.sessionID = sessionID;
        this.durationIndex = durationIndex;
        this.screenshotPath = screenshotPath;
    }
}
