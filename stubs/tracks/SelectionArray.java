// Stand-in for the media player's track selection array under its app name (own code, written
// from its callers).
package tracks;

public final class SelectionArray {
}
