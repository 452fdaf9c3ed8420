/*
 * Casts target to a player, a sync task or a profile-edit fragment, depending on which callback
 * runs, and turns each outcome into the next call on it.
 */
package app.async;

import com.google.android.exoplayer2.Player;
import com.belrito.base.fragment.CommonEditProfileFragment;

import app.checkout.AppInitializer;
import app.checkout.ResultCallback;
import app.tasks.ResultTaskRunnable;
import app.ui.BoolCallback;

import app.ui.UploadCallback;

import app.showcase.ShowcaseCallback;

import app.util.Flags;
import app.util.ListenerRegistry;

public final class ProfileFragmentCallbacks implements ListenerRegistry.IterationListener, ResultCallback, BoolCallback {
    public final Object target;

    public ProfileFragmentCallbacks(Object target) {
        this.target = target;
    }

    @Override // playerutil.ListenerRegistry.IterationListener
    public void onIterationFinished(Object listener, Flags flags) {
        ((Player.c)listener).E((Player)target, new Player.d_2(flags));
    }

    @Override // app.ui.BoolCallback
    public void onDone(boolean success) {
        AppInitializer syncTask = (AppInitializer) target;
        if (success) {
            // The pending entry is removed before finishIfReady, so that check sees this step as
            // done.
            syncTask.pendingTasks.remove("needCollection");
            syncTask.finishIfReady();
        } else {
            // Failure reports a new Exception with no message; when no callback is set, the
            // failure is dropped.
            Exception e = new Exception();
            UploadCallback errorHandler = syncTask.callback;
            if (errorHandler != null) {
                errorHandler.onError(syncTask, e, 0, new ShowcaseCallback(syncTask));
            }
        }
    }

    @Override // app.checkout.ResultCallback
    public void onResult(boolean success, Object[] results) {
        CommonEditProfileFragment fragment = (CommonEditProfileFragment) target;
        if (success) {
            // requireActivity throws IllegalStateException when the fragment is detached, so a
            // result that arrives after it leaves throws instead of being dropped.
            fragment.requireActivity().runOnUiThread(new androidx.core.widget.d_2(fragment, 5));
            return;
        }
        fragment.requireActivity().runOnUiThread(new ResultTaskRunnable(fragment, results, 2));
    }
}
