// Stand-in for the Mobile Ads SDK's obfuscated er: an ad payload message; static mutators take the message first.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.s1_2;

public final class er extends s1_2 {
    private static final er DEFAULT_INSTANCE = register(er.class, new er());

    private sr payload;

    public static er g() {
        return DEFAULT_INSTANCE;
    }

    public static void h(er message, sr value) {
        message.payload = value;
    }
}
