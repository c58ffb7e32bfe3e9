// Stand-in for the Mobile Ads SDK's obfuscated w3_2: a message of the ads runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.s1_2;

public final class w3_2 extends s1_2 {
    private static final w3_2 DEFAULT_INSTANCE = register(w3_2.class, new w3_2());

    public static w3_2 e() {
        return DEFAULT_INSTANCE;
    }
}
