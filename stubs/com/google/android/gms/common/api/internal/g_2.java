// Stand-in for gms TaskApiCall (obfuscated g_2): a call with its required features, auto-resolve flag and method key.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public abstract class g_2<A, R> {
    protected g_2(Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
    }
}
