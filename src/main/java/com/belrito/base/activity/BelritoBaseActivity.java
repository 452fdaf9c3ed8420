package com.belrito.base.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;

/**
 * The base of the app's screens: the context dialogs and listeners act on, a main-thread handler
 * for delayed actions, and the refresh hook that screens override to reload what they show.
 */
public class BelritoBaseActivity extends LocalizationActivity {

    public static int DEFAULT_STATE;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The context dialogs and new screens are started from. */
    public Context getActivityContext() {
        return this;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Reloads what the screen shows (e.g. after a stored setting changed); screens override it. */
    public void refresh() {
    }

    /** refresh() on the UI thread, from any thread. */
    public void refreshUi() {
        runOnUiThread(this::refresh);
    }

    /** Runs the refresh that was posted for later (ReviewTotalsUpdater kind 0). */
    public void runScheduledTask() {
        refresh();
    }
}
