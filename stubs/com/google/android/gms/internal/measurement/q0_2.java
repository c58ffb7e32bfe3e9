// Stand-in for measurement's obfuscated q0_2: a message of an int and a long; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class q0_2 extends s1_2 {
    private static final q0_2 DEFAULT_INSTANCE = register(q0_2.class, new q0_2());

    private int intValue;
    private long longValue;

    public static q0_2 e() {
        return DEFAULT_INSTANCE;
    }

    public static void f(q0_2 message, int value) {
        message.intValue = value;
    }

    public static void g(q0_2 message, long value) {
        message.longValue = value;
    }
}
