// Stand-in for the player library's playback info (shrunk name): timeline a, period b, positions d and s.
package app.async;

public class q0_2 {
    public com.google.android.exoplayer2.a0_2 a;
    public Period b;
    public long d, s;

    /** A period id; a() tells whether it is an ad. */
    public static final class Period {
        public final Object uid;
        public final int adGroup;

        public Period(Object uid, int adGroup) {
            this.uid = uid;
            this.adGroup = adGroup;
        }

        public boolean a() {
            return adGroup != -1;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Period && ((Period) o).uid.equals(uid) && ((Period) o).adGroup == adGroup;
        }

        @Override
        public int hashCode() {
            return uid.hashCode() * 31 + adGroup;
        }
    }
}
