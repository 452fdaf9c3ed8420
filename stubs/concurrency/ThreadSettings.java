// Stand-in for an image library's worker-thread settings under a shortened name: the priority and
// the StrictMode policy a worker thread runs with.
package concurrency;

import android.os.StrictMode;

public final class ThreadSettings {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
