package com.google.android.exoplayer2.ui;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import com.belrito.base.activity.LiveConfigActivity;
import com.belrito.base.activity.chat.ChatScreen;

import app.ui.AppNavigationUtils;
import app.ui.OrderReviewPrefs;

/**
 * An app task under a shrunk name (not part of ExoPlayer): case 2 (the live config alert's web
 * site button) opens the shop's web site and closes the screen; case 3 scrolls the chat screen to
 * its last message; case 5 ends the product page's entry animation (the pager shows, the picture
 * it started from goes).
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
        switch (kind) {
            case 2:
                LiveConfigActivity activity = (LiveConfigActivity) target;
                AppNavigationUtils.openUrl(activity, OrderReviewPrefs.getStoreConfig(io.realm.Realm.getDefaultInstance()).getShopWebUrl());
                activity.finish();
                break;
            case 3:
                ChatScreen screen = (ChatScreen) target;
                screen.recyclerView.scrollToPosition(screen.adapter.getItemCount() - 1);
                break;
            case 5:
                Theme5ProductDetailActivity product = (Theme5ProductDetailActivity) target;
                product.imagePager.setAlpha(1f);
                product.animationImage.setVisibility(android.view.View.GONE);
                break;
        }
    }
}
