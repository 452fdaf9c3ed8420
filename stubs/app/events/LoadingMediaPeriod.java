// Stand-in for a media player period that is loading, under its app name (own code, written
// from its callers): it finishes preparing, tells its callback when to load on, and is released.
package app.events;

public class LoadingMediaPeriod {
    public boolean released;
    public boolean prepared;
    public MediaPeriodBase.Callback callback;

    public void finishPreparing() {
        prepared = true;
    }
}
