// Stand-in for measurement's obfuscated t0_2: an event value message; static mutators take the message first.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class t0_2 extends s1_2 {
    private static final t0_2 DEFAULT_INSTANCE = register(t0_2.class, new t0_2());

    private String name = "";
    private String stringValue = "";
    private long longValue;
    private double doubleValue;
    private String origin = "";
    private long timestamp;
    private List<Object> values = new ArrayList<>();
    private List<Object> events = new ArrayList<>();

    public static t0_2 e() {
        return DEFAULT_INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static void n(t0_2 message, Iterable values) {
        // No null-element check; generated code adds through AbstractMessageLite.addAll, which
        // throws NullPointerException on a null element.
        for (Object value : (Iterable<Object>) values) {
            message.values.add((Object) value);
        }
    }

    /** Merges other into message: set scalars overwrite, lists append. */
    public static void m(t0_2 message, t0_2 other) {
        if (!other.name.isEmpty()) {
            message.name = other.name;
        }
        if (!other.stringValue.isEmpty()) {
            message.stringValue = other.stringValue;
        }
        if (other.longValue != 0) {
            message.longValue = other.longValue;
        }
        if (other.doubleValue != 0) {
            message.doubleValue = other.doubleValue;
        }
        if (!other.origin.isEmpty()) {
            message.origin = other.origin;
        }
        if (other.timestamp != 0) {
            message.timestamp = other.timestamp;
        }
        message.values.addAll(other.values);
        message.events.addAll(other.events);
    }

    public static void l(t0_2 message) {
        message.values = new ArrayList<>();
    }

    public static void j(t0_2 message) {
        message.events = new ArrayList<>();
    }

    public static void o(t0_2 message) {
        message.origin = "";
    }

    public static void h(t0_2 message) {
        message.timestamp = 0;
    }

    public static void k(t0_2 message, double value) {
        message.doubleValue = value;
    }

    public static void i(t0_2 message, long value) {
        message.longValue = value;
    }

    public static void f(t0_2 message, String value) {
        // Takes null, which encode then skips; generated lite setters throw NullPointerException
        // on a null String.
        message.stringValue = value;
    }

    public static void g(t0_2 message, String value) {
        message.name = value;
    }

    public int zzc() {
        return values.size();
    }
}
