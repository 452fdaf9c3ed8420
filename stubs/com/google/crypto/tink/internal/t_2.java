// Stand-in for the crypto library's proto parameters serialization (shrunk name; own code).
package com.google.crypto.tink.internal;

public final class t_2 implements u_2 {
}
