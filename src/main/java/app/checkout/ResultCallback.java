/*
 * Reports an outcome as a success flag plus optional result values.
 */
package app.checkout;

import androidx.annotation.Nullable;

public interface ResultCallback {

    void onResult(boolean success, @Nullable Object... args);
}
