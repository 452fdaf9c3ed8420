// Stand-in for the media player's listener-set flags of one iteration (app-named here; own code,
// written from its callers).
package listeners;

public final class Event {
}
