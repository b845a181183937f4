/*
 * Sugar ORM entity with public column fields; the state is kept as the enum's name string, for
 * example "PAUSED", rather than its ordinal.
 */
package norroren.com.model;

import com.orm.SugarRecord;

/**
 * Stored row of a session: its id and the name of its current SessionState. The session module
 * writes it on every state change, so cleanup can judge sessions of earlier launches.
 */
public class Session extends SugarRecord {
    public String sessionId;
    public String sessionState;

    public Session() {
    }

    public Session(String sessionId, String sessionState) {
        this.sessionId = sessionId;
        this.sessionState = sessionState;
    }
}
