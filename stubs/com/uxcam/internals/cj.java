// Stand-in for a UXCam session-recording internal (own code, written from its callers): a step
// told that the screen capture ran.
package com.uxcam.internals;

public interface cj {
    void a();
}
