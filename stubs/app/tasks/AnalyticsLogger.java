// Stand-in for the Facebook SDK's analytics logger class under an app name; the crash shield flags
// it by its class.
package app.tasks;

public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }
}
