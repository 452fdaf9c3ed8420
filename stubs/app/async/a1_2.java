// Stand-in for the player library's timeline period under an app name (own code, written from its
// caller): a rebuilds one from a Bundle.
package app.async;

import com.google.android.exoplayer2.f_2;

public final class a1_2 implements f_2 {
    public static final f_2.a_2 a = bundle -> new a1_2();
}
