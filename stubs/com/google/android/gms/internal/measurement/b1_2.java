// Stand-in for measurement's obfuscated b1_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class b1_2 extends s1_2 {
    private static final b1_2 DEFAULT_INSTANCE = register(b1_2.class, new b1_2());

    public static b1_2 e() {
        return DEFAULT_INSTANCE;
    }
}
