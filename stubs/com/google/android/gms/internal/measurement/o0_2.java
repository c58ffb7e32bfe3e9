// Stand-in for measurement's obfuscated o0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class o0_2 extends s1_2 {
    private static final o0_2 DEFAULT_INSTANCE = register(o0_2.class, new o0_2());

    public static o0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
