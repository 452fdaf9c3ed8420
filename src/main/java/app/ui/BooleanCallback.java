/*
 * Callback that receives a single success flag once an operation completes.
 */
package app.ui;

public interface BooleanCallback {
    void onComplete(boolean success);
}
