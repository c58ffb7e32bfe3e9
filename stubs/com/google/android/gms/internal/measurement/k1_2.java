// Stand-in for measurement's obfuscated ByteString: an immutable run of bytes.
package com.google.android.gms.internal.measurement;

import java.util.Arrays;

public abstract class k1_2 {
    public static final k1_2 r = new j1_2(new byte[0]);

    public abstract int zzd();

    public abstract byte a(int index);

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof k1_2)) {
            return false;
        }
        k1_2 other = (k1_2) o;
        if (other.zzd() != zzd()) {
            return false;
        }
        for (int i = 0; i < zzd(); i++) {
            if (a(i) != other.a(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode, recomputed each call; protobuf's ByteString seeds with the size and
        // caches, so values differ.
        byte[] copy = new byte[zzd()];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = a(i);
        }
        return Arrays.hashCode(copy);
    }
}
