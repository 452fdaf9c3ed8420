// Stand-in for a UXCam session-recording internal (own code, written from its caller): runs a
// session step (fl) handed to it.
package com.uxcam.internals;

public final class dg {
    private dg() {
    }

    public static void b(fl step) {
        step.run();
    }
}
