// Stand-in for measurement's obfuscated n0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class n0_2 extends s1_2 {
    private static final n0_2 DEFAULT_INSTANCE = register(n0_2.class, new n0_2());

    public static n0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
