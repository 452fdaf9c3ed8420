// Stand-in for the media player's Bundleable under its shrunk names (own code, written from its
// callers): a_2 rebuilds one from a Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 {
    interface a_2 {
        f_2 e(Bundle bundle);
    }
}
