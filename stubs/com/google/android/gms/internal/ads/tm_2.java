// Stand-in for Guava's AsyncFunction as obfuscated in the Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

public interface tm_2<I, O> {
    ListenableFuture<O> zza(I input) throws Exception;
}
