// Stand-in for Guava's Futures as obfuscated in the Mobile Ads SDK: futures already done.
package com.google.android.gms.internal.ads;

import app.ads.core.ImmediateFuture;

public final class zm_2 {
    private zm_2() {}

    /** A future that already holds value. */
    public static <V> ImmediateFuture<V> zza(V value) {
        return new ImmediateFuture<>(value, null);
    }

    /** A future that already failed with t. */
    public static <V> ImmediateFuture<V> zzc(Throwable t) {
        return new ImmediateFuture<>(null, t);
    }
}
