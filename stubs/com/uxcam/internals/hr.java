// Stand-in for a UXCam session-recording internal (own code, written from its caller): told of a
// screen and whether it is to be recorded, it keeps them for the session.
package com.uxcam.internals;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class hr {
    private static WeakReference<Activity> screen;
    private static boolean recorded;

    private hr() {
    }

    public static void a(Activity activity, boolean record) {
        screen = new WeakReference<>(activity);
        recorded = record;
    }
}
