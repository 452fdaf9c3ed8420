// Stand-in for a Facebook SDK request-batch internal under a shortened name: an entry whose owner
// is told of a failed request.
package requests;

public final class RequestTask {
    private RequestTask() {
    }

    public interface Callback {
        void onError(Exception exception);
    }

    public static final class Entry {
        public Callback owner;
    }
}
