// Stand-in for measurement's obfuscated y0_2: a list message; static mutators take the message first.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class y0_2 extends s1_2 {
    private static final y0_2 DEFAULT_INSTANCE = register(y0_2.class, new y0_2());

    private int count;
    private int limit;
    private List<Object> fields = new ArrayList<>();
    private List<Object> ids = new ArrayList<>();
    private List<Object> names = new ArrayList<>();
    private List<Object> values = new ArrayList<>();

    public static y0_2 e() {
        return DEFAULT_INSTANCE;
    }

    public static void m(y0_2 message, int value) {
        message.limit = value;
    }

    public static void k(y0_2 message, int value) {
        message.count = value;
    }

    public static void i(y0_2 message) {
        message.values = new ArrayList<>();
    }

    public static void g(y0_2 message) {
        message.names = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public static void f(y0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.fields.add((Object) value);
        }
    }

    @SuppressWarnings("unchecked")
    public static void l(y0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.ids.add((Object) value);
        }
    }

    @SuppressWarnings("unchecked")
    public static void h(y0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.names.add((Object) value);
        }
    }

    @SuppressWarnings("unchecked")
    public static void j(y0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.values.add((Object) value);
        }
    }
}
