// Stand-in for the Facebook SDK's app-event sender under an app name: there is no Facebook server
// here, so the events are dropped.
package app.task;

import com.facebook.appevents.AccessTokenAppIdPair;

public final class AppEventSender {
    private AppEventSender() {
    }

    public static void send(AccessTokenAppIdPair pair, AppEventAccumulator accumulator) {
        synchronized (accumulator) {
            accumulator.events.clear();
        }
    }
}
