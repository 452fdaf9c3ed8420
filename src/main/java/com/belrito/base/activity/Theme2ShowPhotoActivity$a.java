package com.belrito.base.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.handlers.PhotoDismissRunnable;

/** The photo screen's gestures: a tap closes it (PhotoDismissRunnable 0), a fling while not zoomed turns the page. */
public final class Theme2ShowPhotoActivity$a extends GestureDetector.SimpleOnGestureListener {
    public final Theme2ShowPhotoActivity this$0;

    public Theme2ShowPhotoActivity$a(Theme2ShowPhotoActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        this$0.photoView.post(new PhotoDismissRunnable(this, 0));
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this$0.photoView.getCurrentZoom() == 1.0f && Math.abs(velocityX) > Math.abs(velocityY)) {
            this$0.showPhoto(this$0.position + (velocityX < 0 ? 1 : -1));
        }
        return true;
    }
}
