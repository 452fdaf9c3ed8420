// Stand-in for the media player's media source under its app name (own code, written from its
// callers): PeriodId names the period that load events are about.
package app.events;

public final class MediaSourceInfo {
    private MediaSourceInfo() {
    }

    public static final class PeriodId {
    }
}
