// Stand-in for the Mobile Ads SDK's obfuscated p4_2: an ad metrics message; static mutators take the message first.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.measurement.s1_2;

public final class p4_2 extends s1_2 {
    private static final p4_2 DEFAULT_INSTANCE = register(p4_2.class, new p4_2());

    private f4_2 data;
    private q4_2 config;
    private long timestamp;
    private f4_2 payload;
    private long sequence;
    private long duration;
    private List<w3_2> items = new ArrayList<>();
    private n4_2 header;
    private f4_2 extra;
    private f4_2 info;
    private f4_2 meta;
    private int count;

    public static p4_2 i() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Unlike generated protobuf-lite setters, which throw NullPointerException on null, this and
     * the other message-field setters here store null as given.
     */
    public static void g(p4_2 message, f4_2 value) {
        message.data = value;
    }

    public static void h(p4_2 message, q4_2 value) {
        message.config = value;
    }

    public static void j(p4_2 message, long value) {
        message.timestamp = value;
    }

    public static void k(p4_2 message, f4_2 value) {
        message.payload = value;
    }

    public static void l(p4_2 message, long value) {
        message.sequence = value;
    }

    public static void m(p4_2 message, long value) {
        message.duration = value;
    }

    /**
     * Elements are appended with no null check, where protobuf-lite's addAll throws on a null
     * element.
     */
    public static void n(p4_2 message, Iterable<? extends w3_2> values) {
        for (w3_2 value : values) {
            message.items.add(value);
        }
    }

    public static void o(p4_2 message, n4_2 value) {
        message.header = value;
    }

    public static void p(p4_2 message, f4_2 value) {
        message.extra = value;
    }

    public static void q(p4_2 message, f4_2 value) {
        message.info = value;
    }

    public static void r(p4_2 message, f4_2 value) {
        message.meta = value;
    }

    public static void s(p4_2 message, int value) {
        message.count = value;
    }
}
