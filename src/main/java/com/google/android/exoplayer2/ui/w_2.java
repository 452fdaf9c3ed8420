package com.google.android.exoplayer2.ui;

import com.belrito.base.activity.LiveConfigActivity;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

/**
 * A task on its target, chosen by kind. Kind 2: the live config alert's web site button opens the
 * shop's web site and closes the screen.
 */
public final class w_2 implements Runnable {
    public final Object target;
    public final int kind;

    public w_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        LiveConfigActivity activity = (LiveConfigActivity) this.target;
        AppNavigationUtils.openUrl(activity, OrderReviewPrefs.getStoreConfig(io.realm.Realm.Q()).getShopWebUrl());
        activity.finish();
    }
}
