package app.ui;

/** Told when a piece of work has completed. */
public interface CompletionListener {
    void onComplete();
}
