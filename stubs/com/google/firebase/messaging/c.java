// Stand-in for the messaging library's shrunk class c (own code, written from its caller,
// app.async.FragmentCallbacks): a_2 is the pending work that a finished task lets go on (a).
package com.google.firebase.messaging;

public final class c {
    public interface a_2 {
        void a();
    }
}
