// Stand-in for measurement's obfuscated d1_2: a message of this runtime with no fields read here; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class d1_2 extends s1_2 {
    private static final d1_2 DEFAULT_INSTANCE = register(d1_2.class, new d1_2());

    public static d1_2 e() {
        return DEFAULT_INSTANCE;
    }
}
