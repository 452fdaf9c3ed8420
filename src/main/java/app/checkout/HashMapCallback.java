/*
 * Moves a ResultCallback result to the main thread. Only the success flag is used, posted with the
 * stored extras and BoolCallback in a new UpdateShowcaseItemTask; the data array is dropped.
 */
package app.checkout;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import app.ui.BoolCallback;

public final class HashMapCallback implements ResultCallback {
        public final HashMap extras;
        public final BoolCallback callback;

        public HashMapCallback(HashMap extras, BoolCallback callback) {
            this.extras = extras;
            this.callback = callback;
        }

        @Override
        public final void onResult(boolean success, Object[] data) {
            new Handler(Looper.getMainLooper()).post(new UpdateShowcaseItemTask(success, extras, callback));
        }
    }
