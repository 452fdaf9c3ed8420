// Stand-in for a UXCam session-recording internal (own code, written from its callers): the
// screen-capture step, which hands a captured bitmap on to the next listener.
package com.uxcam.internals;

import android.app.Activity;
import android.graphics.Bitmap;

public class fn {
    public static void c(fn capture, Activity activity, ej next, boolean keep, Bitmap bitmap) {
        next.a(bitmap);
    }

    /** The capture step's run: the next step is told it ran. */
    public static void b(fn capture, Bitmap bitmap, cj next) {
        next.a();
    }
}
