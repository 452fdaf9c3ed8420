package app.ui;

/** Told when a list page has been applied (app.loading.Completion). */
public interface CompletionCallback {
}
