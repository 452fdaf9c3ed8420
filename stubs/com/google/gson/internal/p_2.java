// Stand-in for a Gson-internal collection helper under its shrunk name (own code, written from its
// callers): b gives a list as a new ArrayList.
package com.google.gson.internal;

import java.util.ArrayList;
import java.util.List;

public final class p_2 {
    private p_2() {
    }

    public static <T> ArrayList<T> b(List<T> list) {
        return new ArrayList<>(list);
    }
}
