// Stand-in for the Facebook SDK's flush reasons under an app name (the SDK keeps its own internal).
package app.task;

public enum FlushReason {
    TIMER, EVENT_THRESHOLD
}
