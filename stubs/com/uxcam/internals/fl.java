// Stand-in for a UXCam session-recording internal (own code, written from its caller): a pending
// step of the session, run when dg is told of it.
package com.uxcam.internals;

public interface fl {
    void run();
}
