// Stand-in for the Mobile Ads SDK's obfuscated q4_2: a message of the ads runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.s1_2;

public final class q4_2 extends s1_2 {
    private static final q4_2 DEFAULT_INSTANCE = register(q4_2.class, new q4_2());

    public static q4_2 e() {
        return DEFAULT_INSTANCE;
    }
}
