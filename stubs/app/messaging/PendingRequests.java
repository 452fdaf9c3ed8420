// Stand-in for Firebase Messaging's request deduplicator under an app name (library code that app
// files carry): the pending token requests by key.
package app.messaging;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class PendingRequests {
    public final Map<String, Task<?>> pending = new HashMap<>();
}
