// Stand-in for the player library's timeline (shrunk name): r() tells "has no windows"; j() and q()
// count its periods and windows (none unless a subclass says so); a is the empty timeline; c is a
// timeline of given windows and periods, rebuilt from a Bundle (a reads a stored list with a
// creator, s names the stored fields); d_2 is a window.
package com.google.android.exoplayer2;

import android.os.Bundle;

import com.google.common.collect.j0_2;
import com.google.common.collect.r_2;

import java.util.List;

public abstract class a0_2 implements f_2 {
    public static final a0_2 a = new a0_2() {
        @Override
        public boolean r() {
            return true;
        }
    };

    public abstract boolean r();

    public int j() {
        return 0;
    }

    public int q() {
        return 0;
    }

    public static String s(int field) {
        return Integer.toString(field, 36);
    }

    public static r_2<Object> a(f_2.a_2 creator, List<Bundle> bundles) {
        if (bundles == null) {
            return new j0_2<>(new Object[0]);
        }
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.e(bundles.get(i));
        }
        return new j0_2<>(items);
    }

    public static final class c extends a0_2 {
        public final r_2<?> windows;
        public final r_2<?> periods;
        public final int[] shuffledWindowIndices;

        public c(r_2<?> windows, r_2<?> periods, int[] shuffledWindowIndices) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledWindowIndices = shuffledWindowIndices;
        }

        @Override
        public boolean r() {
            return windows.isEmpty();
        }

        @Override
        public int j() {
            return periods.size();
        }

        @Override
        public int q() {
            return windows.size();
        }
    }

    public static final class d_2 implements f_2 {
        public static final f_2.a_2 A = bundle -> new d_2();
    }
}
