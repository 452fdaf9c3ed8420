// Stand-in for a Tink internal under its shortened name (own code, written from its callers):
// a_2 is the function type that library classes implement; nothing of it is called here.
package com.google.crypto.tink.internal;

public final class d_2 {
    private d_2() {
    }

    public interface a_2 {
    }
}
