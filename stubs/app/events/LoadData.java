// Stand-in for the media player's media load data under its app name (own code, written from its
// callers): what a load event carries about the media; nothing of it is read here.
package app.events;

public final class LoadData {
}
