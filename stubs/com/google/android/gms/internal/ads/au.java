// Stand-in for the Mobile Ads SDK's obfuscated GeneratedMessageLite.Builder: holds the message being built (r) and
// whether it was handed out (s); zzae() copies it before the next change. Its messages use the same protobuf-lite
// message stand-in as measurement's (s1_2).
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.s1_2;

public abstract class au<M extends s1_2, B extends au<M, B>> {
    protected M r;
    protected boolean s;

    @SuppressWarnings("unchecked")
    protected au(M defaultInstance) {
        this.r = (M) defaultInstance.mutableCopy();
    }

    /** Copy-on-write: the builder takes its own copy of the message it holds. */
    @SuppressWarnings("unchecked")
    protected void zzae() {
        r = (M) r.mutableCopy();
    }
}
