// Stand-in for a Kotlin runtime constant under an app name (own code, written from its caller
// SpreadList): the empty store that SpreadList's no-argument constructor holds.
package app.list;

import java.util.Collections;
import java.util.List;

public final class SpreadConstants {
    public static final List<Object> EMPTY = Collections.emptyList();

    private SpreadConstants() {
    }
}
