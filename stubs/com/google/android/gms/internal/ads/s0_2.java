// Stand-in for the Mobile Ads SDK's obfuscated media Assertions: argument and index range checks.
package com.google.android.gms.internal.ads;

public final class s0_2 {
    private s0_2() {}

    public static void zza(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static int zzc(int index, int start, int limit) {
        if (index < start || index >= limit) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }
}
