// Stand-in for the media player's track group array under its app name (own code, written from
// its callers): EMPTY has no groups.
package app.events;

public final class TrackGroups {
    public static final TrackGroups EMPTY = new TrackGroups();
}
