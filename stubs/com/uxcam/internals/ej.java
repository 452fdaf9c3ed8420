// Stand-in for a UXCam session-recording internal (own code, written from its callers): told of a
// screen capture's bitmap.
package com.uxcam.internals;

import android.graphics.Bitmap;

public interface ej {
    void a(Bitmap bitmap);
}
