// Stand-in for measurement's obfuscated SchemaUtil: the generated-message check and the unknown-field schemas.
package com.google.android.gms.internal.measurement;

public final class y1_2 {
    private static final b2_2 LITE = new b2_2(true);
    private static final b2_2 FULL = new b2_2(false);

    private y1_2() {}

    /** Requires a lite generated message class. */
    public static void zzG(Class<?> messageType) {
        if (!s1_2.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
        }
    }

    /** Unknown-field schema of the lite runtime. */
    public static b2_2 zzB() {
        return LITE;
    }

    /** Unknown-field schema of the full runtime, proto2. */
    public static b2_2 zzz() {
        return FULL;
    }

    /** Unknown-field schema of the full runtime, proto3. */
    public static b2_2 zzA() {
        return FULL;
    }
}
