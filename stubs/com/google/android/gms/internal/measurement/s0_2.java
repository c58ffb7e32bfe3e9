// Stand-in for measurement's obfuscated s0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class s0_2 extends s1_2 {
    private static final s0_2 DEFAULT_INSTANCE = register(s0_2.class, new s0_2());

    public static s0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
