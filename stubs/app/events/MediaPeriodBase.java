// Stand-in for the media player's media period base under its app name (own code, written from
// its callers): the callback a period asks to go on loading.
package app.events;

public final class MediaPeriodBase {
    private MediaPeriodBase() {
    }

    public interface Callback {
        void onContinueLoading(LoadingMediaPeriod period);
    }
}
