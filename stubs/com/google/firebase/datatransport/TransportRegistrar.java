// Stand-in for Firebase's TransportRegistrar (firebase-datatransport is not to be had here; own
// code, written from its caller): its factory step gives the transport's destination, the legacy
// "cct" backend.
package com.google.firebase.datatransport;

import app.transport.TransportTarget;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(b6.b_2 container) {
        return new TransportTarget("cct");
    }
}
