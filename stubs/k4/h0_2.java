// Stand-in for the media player's track group (shrunk name): j is its Bundle creator.
package k4;

import com.google.android.exoplayer2.f_2;

public class h0_2 implements f_2 {
    public static final f_2.a_2 j = new i2.e_2();
}
