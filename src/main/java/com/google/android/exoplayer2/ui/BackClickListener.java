package com.google.android.exoplayer2.ui;

import android.app.Activity;
import android.view.View;

/**
 * An app click listener (not part of ExoPlayer): case 3, the product page's back button.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((Activity) target).onBackPressed();
    }
}
