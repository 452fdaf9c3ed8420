/*
 * Callback that receives a single chosen int value.
 */
package app.ui;

public interface IntCallback {
    void onSelected(int value);
}
