// Stand-in for measurement's obfuscated c1_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class c1_2 extends s1_2 {
    private static final c1_2 DEFAULT_INSTANCE = register(c1_2.class, new c1_2());

    public static c1_2 e() {
        return DEFAULT_INSTANCE;
    }
}
