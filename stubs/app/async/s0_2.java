// Stand-in for the player library's playlist timeline (shrunk name): one timeline per media item in o.
package app.async;

public class s0_2 extends com.google.android.exoplayer2.a0_2 {
    public com.google.android.exoplayer2.a0_2[] o;

    public s0_2(com.google.android.exoplayer2.a0_2... o) {
        this.o = o;
    }

    @Override
    public boolean r() {
        return o.length == 0;
    }
}
