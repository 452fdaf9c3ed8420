// Stand-in for the media player's track selector result under its app name (own code, written
// from its callers).
package tracks;

public final class SelectorResult {
}
