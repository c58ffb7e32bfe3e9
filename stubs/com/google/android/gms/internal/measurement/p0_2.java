// Stand-in for measurement's obfuscated p0_2: a configuration message; static mutators take the message first.
package com.google.android.gms.internal.measurement;

public final class p0_2 extends s1_2 {
    private static final p0_2 DEFAULT_INSTANCE = register(p0_2.class, new p0_2());

    private int intValue;
    private y0_2 nested;
    private boolean boolValue;

    public static p0_2 e() {
        return DEFAULT_INSTANCE;
    }

    public static void f(p0_2 message, int value) {
        message.intValue = value;
    }

    public static void g(p0_2 message, y0_2 value) {
        message.nested = value;
    }

    public static void h(p0_2 message, y0_2 value) {
        message.nested = value;
    }

    public static void i(p0_2 message, boolean value) {
        message.boolValue = value;
    }
}
