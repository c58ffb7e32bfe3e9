// Stand-in for measurement's obfuscated a1_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class a1_2 extends s1_2 {
    private static final a1_2 DEFAULT_INSTANCE = register(a1_2.class, new a1_2());

    public static a1_2 e() {
        return DEFAULT_INSTANCE;
    }
}
