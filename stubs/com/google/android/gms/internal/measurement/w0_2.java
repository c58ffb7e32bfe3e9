// Stand-in for measurement's obfuscated w0_2: an analytics event message; static mutators take the message first.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class w0_2 extends s1_2 {
    public static int zza = 1;
    private static final w0_2 DEFAULT_INSTANCE = register(w0_2.class, new w0_2());

    private String packageName = "";
    private String action = "";
    private String category = "";
    private String label = "";
    private String source = "";
    private String origin = "";
    private String stringValue = "";
    private String host = "";
    private String path = "";
    private String domain = "";
    private String url = "";
    private String version = "";
    private String unit = "";
    private String name = "";
    private int count;
    private int offset;
    private int retries;
    private int priority;
    private int priorityLevel;
    private int countLimit;
    private int size;
    private int flags;
    private long timestamp;
    private long duration;
    private long eventId;
    private long startTime;
    private long endTime;
    private long latency;
    private long queue;
    private long batchSize;
    private long deadline;
    private long rate;
    private long limit;
    private boolean enabled;
    private boolean forced;
    private List<r0_2> events = new ArrayList<>();
    private List<a1_2> params = new ArrayList<>();
    private List<Object> items = new ArrayList<>();
    private List<Object> tags = new ArrayList<>();
    private List<Object> others = new ArrayList<>();

    public static w0_2 g0() {
        return DEFAULT_INSTANCE;
    }

    public static void Y(w0_2 message, String value) {
        // Takes null, which encode then skips as unset; generated lite setters throw
        // NullPointerException on a null String, and the same holds for each String setter below.
        message.packageName = value;
    }

    public static void q(w0_2 message, String value) {
        message.action = value;
    }

    public static void X(w0_2 message, String value) {
        message.category = value;
    }

    public static void Z(w0_2 message, String value) {
        message.label = value;
    }

    public static void B(w0_2 message, int value) {
        message.count = value;
    }

    public static void t(w0_2 message, int value) {
        message.offset = value;
    }

    public static void m(w0_2 message, long value) {
        message.timestamp = value;
    }

    public static void E(w0_2 message, long value) {
        message.duration = value;
    }

    public static void n(w0_2 message, String value) {
        message.source = value;
    }

    public static void s(w0_2 message, long value) {
        message.eventId = value;
    }

    public static void U(w0_2 message, String value) {
        message.origin = value;
    }

    public static void l(w0_2 message, long value) {
        message.startTime = value;
    }

    public static void N(w0_2 message, long value) {
        message.endTime = value;
    }

    public static void h(w0_2 message, int index, r0_2 value) {
        message.events.set(index, value);
    }

    public static void A(w0_2 message, String value) {
        message.stringValue = value;
    }

    public static void w(w0_2 message, String value) {
        message.host = value;
    }

    public static void a0(w0_2 message, long value) {
        message.latency = value;
    }

    public static void u(w0_2 message, String value) {
        message.path = value;
    }

    public static void o(w0_2 message, boolean value) {
        message.enabled = value;
    }

    public static void T(w0_2 message, String value) {
        message.domain = value;
    }

    public static void S(w0_2 message) {
        message.name = "";
    }

    public static void Q(w0_2 message, long value) {
        message.queue = value;
    }

    public static void O(w0_2 message, long value) {
        message.batchSize = value;
    }

    public static void C(w0_2 message) {
        message.flags = 0;
    }

    public static void c0(w0_2 message, String value) {
        message.url = value;
    }

    public static void g(w0_2 message, int value) {
        message.retries = value;
    }

    public static void x(w0_2 message, boolean value) {
        message.forced = value;
    }

    public static void M(w0_2 message, long value) {
        message.deadline = value;
    }

    public static void W(w0_2 message, int value) {
        message.priority = value;
    }

    public static void L(w0_2 message, long value) {
        message.rate = value;
    }

    public static void b0(w0_2 message) {
        message.timestamp = 0;
    }

    public static void I(w0_2 message, int index, a1_2 value) {
        message.params.set(index, value);
    }

    public static void V(w0_2 message, String value) {
        message.version = value;
    }

    @SuppressWarnings("unchecked")
    public static void y(w0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            // Copies with no null-element check; generated code goes through
            // AbstractMessageLite.addAll, which throws NullPointerException naming the null
            // element's index.
            message.items.add((Object) value);
        }
    }

    @SuppressWarnings("unchecked")
    public static void F(w0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.events.add((r0_2) value);
        }
    }

    @SuppressWarnings("unchecked")
    public static void j(w0_2 message, Iterable values) {
        for (Object value : (Iterable<Object>) values) {
            message.tags.add((Object) value);
        }
    }

    public static void k(w0_2 message, r0_2 value) {
        // Adds null without complaint, unlike generated code, which throws NullPointerException; a
        // null element then reaches writeValue, which encodes it as the text "null".
        message.events.add(value);
    }

    public static void J(w0_2 message, a1_2 value) {
        message.params.add(value);
    }

    public static void r(w0_2 message) {
        message.enabled = false;
    }

    public static void z(w0_2 message) {
        message.events = new ArrayList<>();
    }

    public static void f(w0_2 message) {
        message.tags = new ArrayList<>();
    }

    public static void G(w0_2 message) {
        message.items = new ArrayList<>();
    }

    public static void v(w0_2 message) {
        message.batchSize = 0;
    }

    public static void p(w0_2 message) {
        message.queue = 0;
    }

    public static void R(w0_2 message) {
        message.host = "";
    }

    public static void P(w0_2 message) {
        message.rate = 0;
    }

    public static void d0(w0_2 message) {
        message.retries = 0;
    }

    public static void D(w0_2 message) {
        message.deadline = 0;
    }

    public static void H(w0_2 message, int value) {
        message.priorityLevel = value;
    }

    public static void K(w0_2 message, int value) {
        message.countLimit = value;
    }

    public static void i(w0_2 message, String value) {
        message.unit = value;
    }

    public static void e(w0_2 message, long value) {
        message.limit = value;
    }

    public int zzc() {
        return count;
    }

    public a1_2 zzw(int index) {
        return params.get(index);
    }

    public String zzy() {
        return label;
    }

    public String zzG() {
        return domain;
    }

    public List<Object> zzN() {
        return items;
    }

    public List<Object> zzO() {
        return others;
    }

    public int zzg() {
        return size;
    }

    public long zzm() {
        return startTime;
    }

    public long zzq() {
        return duration;
    }

    public r0_2 zzt(int index) {
        return events.get(index);
    }
}
