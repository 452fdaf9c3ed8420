// Stand-in for the crypto library's serialization (shrunk name; own code, written from its callers).
package com.google.crypto.tink.internal;

public interface u_2 {
}
