package app.loading;

import app.ui.CompletionCallback;

/** A completion told whether the work it waited for is done. */
public interface Completion extends CompletionCallback {
    void complete(boolean done);
}
