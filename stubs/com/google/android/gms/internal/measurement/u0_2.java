// Stand-in for measurement's obfuscated u0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class u0_2 extends s1_2 {
    private static final u0_2 DEFAULT_INSTANCE = register(u0_2.class, new u0_2());

    public static u0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
