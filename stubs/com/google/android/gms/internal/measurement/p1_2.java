// Stand-in for measurement's obfuscated UnknownFieldSetLite: the shared empty set of unknown fields.
package com.google.android.gms.internal.measurement;

public final class p1_2 {
    private static final p1_2 DEFAULT_INSTANCE = new p1_2();

    public static p1_2 zza() {
        return DEFAULT_INSTANCE;
    }
}
