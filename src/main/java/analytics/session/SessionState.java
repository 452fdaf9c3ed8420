/*
 * Names the two states of an analytics session: initialized, or restarted.
 */
package analytics.session;

public enum SessionState {
    SESSION_INITIALIZED,
    SESSION_RESTARTED
}
