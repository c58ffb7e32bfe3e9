// Stand-in for measurement's obfuscated m0_2: a message holding a list of entries; static mutators take the message first.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class m0_2 extends s1_2 {
    private static final m0_2 DEFAULT_INSTANCE = register(m0_2.class, new m0_2());

    private List<l0_2> entries = new ArrayList<>();

    public static m0_2 e() {
        return DEFAULT_INSTANCE;
    }

    public static void f(m0_2 message, int index, l0_2 value) {
        message.entries.set(index, value);
    }

    public static void g(m0_2 message) {
        message.entries = new ArrayList<>();
    }

    public int zzb() {
        return entries.size();
    }

    public l0_2 zzd(int index) {
        return entries.get(index);
    }

    public List<l0_2> zzi() {
        return entries;
    }
}
