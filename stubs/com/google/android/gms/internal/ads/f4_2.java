// Stand-in for the Mobile Ads SDK's obfuscated f4_2: a message of the ads runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.s1_2;

public final class f4_2 extends s1_2 {
    private static final f4_2 DEFAULT_INSTANCE = register(f4_2.class, new f4_2());

    public static f4_2 e() {
        return DEFAULT_INSTANCE;
    }
}
