// Stand-in for the crypto library's proto key serialization (shrunk name; own code, written from
// its callers): a the type URL, c the key value, e the output prefix type, f the id requirement.
package com.google.crypto.tink.internal;

public final class s_2 implements u_2 {
    public final String a;
    public final byte[] c;
    public final int e;
    public final Integer f;

    public s_2(String typeUrl, byte[] value, int outputPrefixType, Integer idRequirement) {
        a = typeUrl;
        c = value;
        e = outputPrefixType;
        f = idRequirement;
    }
}
