// Stand-in for the player library's concatenated timeline base (shrunk name): built atomic or not
// with a shuffle order; empty when it has no windows.
package com.google.android.exoplayer2;

import app.events.ShuffleOrder;

public abstract class a_2 extends a0_2 {
    public final boolean isAtomic;
    public final ShuffleOrder shuffleOrder;

    public a_2(boolean isAtomic, ShuffleOrder shuffleOrder) {
        this.isAtomic = isAtomic;
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public boolean r() {
        return q() == 0;
    }
}
