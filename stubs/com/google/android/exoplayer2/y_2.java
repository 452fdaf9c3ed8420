// Stand-in for an internal component of the player library (shrunk name): d() is the step that
// app.async.MultiTaskRunnable (kind 0) runs; nothing of it is had here.
package com.google.android.exoplayer2;

public class y_2 {
    public void d() {
    }
}
