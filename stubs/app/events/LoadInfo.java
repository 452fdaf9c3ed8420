// Stand-in for the media player's load event info under its app name (own code, written from its
// callers): what a load event carries about the load; nothing of it is read here.
package app.events;

public final class LoadInfo {
}
