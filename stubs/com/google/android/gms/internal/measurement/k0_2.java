// Stand-in for measurement's obfuscated k0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class k0_2 extends s1_2 {
    private static final k0_2 DEFAULT_INSTANCE = register(k0_2.class, new k0_2());

    public static k0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
