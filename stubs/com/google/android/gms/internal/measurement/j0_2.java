// Stand-in for measurement's obfuscated j0_2: a single-string message; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class j0_2 extends s1_2 {
    private static final j0_2 DEFAULT_INSTANCE = register(j0_2.class, new j0_2());

    private String value = "";

    public static j0_2 e() {
        return DEFAULT_INSTANCE;
    }

    public static void f(j0_2 message, String value) {
        message.value = value;
    }
}
