// Stand-in for the Facebook SDK's activity-result holder under an app name (the Facebook login
// library is not in this build): Result is the result an activity-result callback is handed.
package app.common;

public final class CallbackResults {
    private CallbackResults() {
    }

    public static final class Result {
    }
}
