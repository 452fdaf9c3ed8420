/*
 * Loads the shop's live config through AppInitializer, with a progress view shown, and reports
 * back through LoadCallback. When loading finishes, LoadCallback opens the home screen. On an
 * error, it hands the error code and the retry callback to LiveConfigErrorRunnable on the UI
 * thread.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import com.belrito.R;

import app.checkout.AppInitializer;
import app.handlers.LiveConfigErrorRunnable;
import app.showcase.ShowcaseCallback;
import app.ui.AppNavigationUtils;
import app.ui.UploadCallback;

/**
 * Loads the shop's live config, then opens the main screen; an error offers to try again or to go
 * to the shop's web site.
 */
public class LiveConfigActivity extends BelritoBaseActivity {
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_config);
        progressView = findViewById(R.id.config_progress);
        new AppInitializer(this, new LoadCallback(this)).start();
    }

    /**
     * Holds the activity so the reports can navigate from it; the start and cancel reports do
     * nothing.
     */
    static final class LoadCallback implements UploadCallback {
        final LiveConfigActivity activity;

        LoadCallback(LiveConfigActivity activity) {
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
            // runOnUiThread runs the runnable at once on the UI thread, or posts it there, so the
            // error handling works from whichever thread reports it.
            activity.runOnUiThread(new LiveConfigErrorRunnable(activity, code, retry));
        }
    }
}
