// Stand-in for a media player creator under a shrunk name: rebuilds a track group (k4.h0_2) from a
// Bundle; this stand-in keeps none of the Bundle's tracks.
package i2;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

public class e_2 implements f_2.a_2 {
    @Override
    public f_2 e(Bundle bundle) {
        return new k4.h0_2();
    }
}
