// Stand-in for measurement's obfuscated i0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class i0_2 extends s1_2 {
    private static final i0_2 DEFAULT_INSTANCE = register(i0_2.class, new i0_2());

    public static i0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
