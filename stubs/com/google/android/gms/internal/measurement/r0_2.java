// Stand-in for measurement's obfuscated r0_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class r0_2 extends s1_2 {
    private static final r0_2 DEFAULT_INSTANCE = register(r0_2.class, new r0_2());

    public static r0_2 e() {
        return DEFAULT_INSTANCE;
    }
}
