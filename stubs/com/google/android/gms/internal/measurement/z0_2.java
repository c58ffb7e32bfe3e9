// Stand-in for measurement's obfuscated z0_2: a batch of int values; static mutators take the message first.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class z0_2 extends s1_2 {
    private static final z0_2 DEFAULT_INSTANCE = register(z0_2.class, new z0_2());

    private List<Integer> values = new ArrayList<>();

    public static z0_2 e() {
        return DEFAULT_INSTANCE;
    }

    public static void f(z0_2 message, Integer value) {
        message.values.add(value);
    }

    @SuppressWarnings("unchecked")
    public static void g(z0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.values.add((Integer) value);
        }
    }
}
