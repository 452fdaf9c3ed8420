// Stand-in for the media player's set of event flags under its app name (own code, written from
// its callers).
package app.util;

import java.util.BitSet;

public final class Flags {
    public final BitSet flags = new BitSet();
}
