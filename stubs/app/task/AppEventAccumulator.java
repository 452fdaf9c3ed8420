// Stand-in for the Facebook SDK's per-session event list under an app name.
package app.task;

import com.facebook.appevents.AppEvent;

import java.util.ArrayList;
import java.util.List;

public final class AppEventAccumulator {
    final List<AppEvent> events = new ArrayList<>();

    public synchronized void add(AppEvent event) {
        events.add(event);
    }
}
