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

    public ProfileFragmentCallbacks(Object obj) {
        this.target = obj;
    }

    @Override // playerutil.ListenerRegistry.IterationListener
    public void onIterationFinished(Object obj, Flags listener) {
        ((Player.c)obj).E((Player)target, new Player.d_2(listener));
    }

    @Override // app.ui.BoolCallback
    public void onDone(boolean z) {
        AppInitializer syncTask = (AppInitializer) target;
        if (z) {
            // The key is removed before continueSync, so the pending set no longer holds it when
            // the sync resumes.
            syncTask.pendingTasks.remove("needCollection");
            syncTask.finishIfReady();
        } else {
            Exception e = new Exception();
            UploadCallback errorHandler = syncTask.callback;
            // With no error handler set, a failure is dropped silently. The exception carries no
            // message.
            if (errorHandler != null) {
                errorHandler.onError(syncTask, e, 0, new ShowcaseCallback(syncTask));
            }
        }
    }

    @Override // app.checkout.ResultCallback
    public void onResult(boolean z, Object[] objArr) {
        CommonEditProfileFragment commonLoginActivity = (CommonEditProfileFragment) target;
        int screenIndex = CommonEditProfileFragment.screenIndex;
        if (z) {
            // requireActivity throws IllegalStateException if the fragment is detached when the
            // result arrives.
            commonLoginActivity.requireActivity().runOnUiThread(new androidx.core.widget.d_2(commonLoginActivity, 5));
            return;
        }
        commonLoginActivity.requireActivity().runOnUiThread(new ResultTaskRunnable(commonLoginActivity, objArr, 2));
    }
}
