// Stand-in for the Facebook SDK's app-events settings under an app name: the flush behaviour.
package app.task;

import com.facebook.appevents.AppEventsLogger;

public final class AppEventsSettings {
    private AppEventsSettings() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static AppEventsLogger.FlushBehavior flushBehavior() {
            return AppEventsLogger.FlushBehavior.AUTO;
        }
    }
}
