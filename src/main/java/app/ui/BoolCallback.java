/*
 * Callback that receives a single success flag once an operation is done.
 */
package app.ui;

public interface BoolCallback {
    void onDone(boolean success);
}
