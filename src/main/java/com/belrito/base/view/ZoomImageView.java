/*
 * Pinch-zoom image view. The scale detector multiplies the current zoom by each pinch step, and
 * setZoom clamps the result and applies it as the view's scale. Every touch also goes on to the
 * optional gesture detector.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that pinches to zoom (1x to 4x); its other gestures go to {@link #gestureDetector}. */
public class ZoomImageView extends AppCompatImageView {
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom compounds at each step: at 3x, a step factor of 1.5 asks for 4.5, which
                // setZoom cuts down to 4.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float value) {
        zoom = Math.max(1f, Math.min(4f, value));
        setScaleX(zoom);
        setScaleY(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Returning true claims the whole touch stream, so both detectors see the later events of
        // a gesture.
        return true;
    }
}
