// Stand-in for the event-transport library's SynchronizationException (own code, written from its
// callers): thrown when the transport's database can't be opened in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
