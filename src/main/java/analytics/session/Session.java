/*
 * Holds an analytics session: a generated id, a state, an attribute map and the time of last
 * activity. Each read of the id through getSessionId counts as activity, and after a long gap that
 * read first replaces the id, the state and the attributes.
 */
package analytics.session;

import filters.AttributeFilter;
import ids.IdGenerator;

import java.util.HashMap;
import java.util.Map;

public class Session {
    public Map<String, Object> attributes = new HashMap<>();
    public long lastActiveTime;
    public String label;
    public SessionState state = SessionState.SESSION_INITIALIZED;
    public String sessionId;

    public Session() {
        long now = System.currentTimeMillis();
        sessionId = IdGenerator.generate();
        lastActiveTime = now;
    }

    // Starts a new session after 30 minutes without activity.
    public String getSessionId() {
        long now = System.currentTimeMillis();
        // 1800000 ms is 30 minutes: last active at 0 and read at 1800001 restarts the session,
        // while a read at 1800000 does not.
        if (lastActiveTime + 1800000 < now) {
            restart();
        }
        lastActiveTime = now;
        return sessionId;
    }

    public void restart() {
        sessionId = IdGenerator.generate();
        state = SessionState.SESSION_RESTARTED;
        attributes = new HashMap<>();
    }

    public void setAttributes(Map<String, Object> attributes) {
        // Removes the excluded keys from the caller's own map, and that same map object is then
        // kept.
        for (String key : AttributeFilter.excludedKeys) {
            attributes.remove(key);
        }
        this.attributes = attributes;
    }
}
