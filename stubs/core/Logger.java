// Stand-in for the Facebook SDK's logger under a shortened name: the SDK's own Logger.
package core;

import sdk.LoggingBehavior;

public final class Logger {
    private Logger() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static void log(LoggingBehavior behavior, String tag, String format, Object... args) {
            com.facebook.internal.Logger.Companion.log(com.facebook.LoggingBehavior.valueOf(behavior.name()), tag, format, args);
        }
    }
}
