// Stand-in for a UXCam session-recording internal (own code, written from its callers): the
// screen-capture step, which hands a captured bitmap on to the next listener.
package com.uxcam.internals;

import android.app.Activity;
import android.graphics.Bitmap;

public class fn {
    public static void c(fn capture, Activity activity, ej next, boolean keep, Bitmap bitmap) {
        next.a(bitmap);
    }
}
