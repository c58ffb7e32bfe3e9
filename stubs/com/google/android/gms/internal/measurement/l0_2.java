// Stand-in for measurement's obfuscated l0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class l0_2 extends s1_2 {
    private static final l0_2 DEFAULT_INSTANCE = register(l0_2.class, new l0_2());

    public static l0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
