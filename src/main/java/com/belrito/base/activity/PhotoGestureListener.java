/*
 * Handles gestures on the photo screen's zoomable image. A confirmed single tap posts
 * PhotoDismissRunnable with code 0 to the photo view. A mostly horizontal fling at zoom 1.0 moves
 * to the next or previous photo.
 */
package com.belrito.base.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.handlers.PhotoDismissRunnable;

/** The photo screen's gestures: a tap closes it (PhotoDismissRunnable 0), a fling while not zoomed turns the page. */
public final class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Theme2ShowPhotoActivity activity;

    public PhotoGestureListener(Theme2ShowPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets GestureDetector go on to report taps and flings.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.photoView.post(new PhotoDismissRunnable(this, 0));
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (activity.photoView.getCurrentZoom() == 1.0f && Math.abs(velocityX) > Math.abs(velocityY)) {
            // A leftward fling (negative velocityX) goes to position + 1, a rightward one to
            // position - 1; showPhoto ignores indexes out of range.
            activity.showPhoto(activity.position + (velocityX < 0 ? 1 : -1));
        }
        return true;
    }
}
