// Stand-in for the media player's shuffle order under its app name (own code, written from its
// callers): a concatenated timeline is built with one.
package app.events;

public interface ShuffleOrder {
}
