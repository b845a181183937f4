/*
 * Sugar ORM entity with plain public column fields. The empty constructor serves the ORM when it
 * loads rows, and the full one copies all ten arguments as given, nulls included.
 */
package norroren.com.model;

import com.orm.SugarRecord;

/**
 * Stored identity of a session, with the configuration it started under (sessionConfig), which
 * later uploads of that session read.
 */
public class SessionProperty extends SugarRecord {
    public String token;
    public String identifier;
    public String sessionId;
    public String userId;
    public String platform;
    public String country;
    public String osSystem;
    /**
     * Both epoch fields are plain longs, so an unset value reads as 0 rather than null.
     */
    public long sessionStartEPOCH;
    public long sessionEndEPOCH;
    public String sessionConfig;

    public SessionProperty() {
    }

    public SessionProperty(String token, String identifier, String sessionId, String userId, String platform, String country, String osSystem, long sessionStartEPOCH, long sessionEndEPOCH, String sessionConfig) {
        this.token = token;
        this.identifier = identifier;
        this.sessionId = sessionId;
        this.userId = userId;
        this.platform = platform;
        this.country = country;
        this.osSystem = osSystem;
        this.sessionStartEPOCH = sessionStartEPOCH;
        this.sessionEndEPOCH = sessionEndEPOCH;
        this.sessionConfig = sessionConfig;
    }
}
