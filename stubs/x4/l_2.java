// Stand-in for the media player's track selection parameters (shrunk name), rebuilt from a Bundle
// through its builder a_2; no parameter is read here.
package x4;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

public class l_2 implements f_2 {
    public l_2(a_2 builder) {
    }

    public static class a_2 {
        public a_2(Bundle bundle) {
        }
    }
}
