// Stand-in for the Mobile Ads SDK's obfuscated sr: a message of the ads runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.s1_2;

public final class sr extends s1_2 {
    private static final sr DEFAULT_INSTANCE = register(sr.class, new sr());

    public static sr e() {
        return DEFAULT_INSTANCE;
    }
}
