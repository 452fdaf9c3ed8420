/*
 * Rebuilds an object from an Android Bundle in e(), where kind 0 takes one path and every other
 * kind, including the 1 and 2 of the shared instances, takes the other.
 */
package app.async;

import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import i2.e_2;

import java.util.Collections;
import java.util.Objects;

public final class BundleCreator implements f_2.a_2, com.google.crypto.tink.internal.l_2.a_2 {
    public static final BundleCreator creatorZero = new BundleCreator(0);
    public static final BundleCreator creatorOne = new BundleCreator(1);
    public static final BundleCreator creatorTwo = new BundleCreator(2);
    public final int kind;

    public BundleCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final f_2 e(Bundle bundle) {
        switch (kind) {
            case 0:
                // Kind 0 gives z4.a_2.a whether the int under key 0 equals 3; a missing key reads
                // as -1 and so gives false.
                z4.a_2.a(bundle.getInt(com.google.android.exoplayer2.z_2.a(0), -1) == 3);
                return bundle.getBoolean(com.google.android.exoplayer2.z_2.a(1), false) ? new com.google.android.exoplayer2.z_2(bundle.getBoolean(com.google.android.exoplayer2.z_2.a(2), false)) : new com.google.android.exoplayer2.z_2();
            default:
                // Keys are indexes written in base 36, so 0 and 1 become "0" and "1"; a missing
                // nested bundle throws at requireNonNull.
                Bundle trackGroupBundle = bundle.getBundle(Integer.toString(0, 36));
                Objects.requireNonNull(trackGroupBundle);
                k4.h0_2 trackGroup = (k4.h0_2) ((e_2) k4.h0_2.j).e(trackGroupBundle);
                int[] intArray = bundle.getIntArray(Integer.toString(1, 36));
                // A missing array selects the one-argument constructor, an empty array an empty
                // list, and any other array a wrapper from e5.a_2.a_3.
                return intArray == null ? new x4.k_2.b_2(trackGroup)
                        : new x4.k_2.b_2(trackGroup, intArray.length == 0 ? Collections.emptyList() : new e5.a_2.a_3(intArray));
        }
    }
}
