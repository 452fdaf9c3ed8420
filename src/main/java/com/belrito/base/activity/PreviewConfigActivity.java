package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;

import com.belrito.R;

import app.checkout.AppInitializer;
import app.handlers.PreviewRetryRunnable;
import app.showcase.ShowcaseCallback;
import app.ui.AppNavigationUtils;
import app.ui.UploadCallback;

/**
 * Loads the shop's config for a preview, then opens the main screen; an error offers to try again
 * or to see the shop's web site in the preview web view.
 */
public class PreviewConfigActivity extends BelritoBaseActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_live_config);
        new AppInitializer(this, new LoadCallback(this)).start();
    }

    static final class LoadCallback implements UploadCallback {
        final PreviewConfigActivity activity;

        LoadCallback(PreviewConfigActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFinish() {
            AppNavigationUtils.openHomeScreen(activity);
        }

        @Override
        public void onError(AppInitializer task, Exception exception, int code, ShowcaseCallback retry) {
            activity.runOnUiThread(new PreviewRetryRunnable(activity, code, retry));
        }
    }
}
