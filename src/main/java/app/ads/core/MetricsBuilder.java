/*
 * Fluent builder for a p4_2 message; both constructors start from p4_2.i(). Each setter follows
 * one pattern: if s is true it calls zzae and sets s to false. It then passes r, cast to p4_2,
 * together with the argument to a static p4_2 method, and returns this so calls can chain. The
 * static method a setter uses decides where the value goes, so setters taking the same f4_2 type
 * are not interchangeable.
 */
package app.ads.core;

public final class MetricsBuilder extends com.google.android.gms.internal.ads.au<com.google.android.gms.internal.ads.p4_2, MetricsBuilder> implements MessageView {

    public MetricsBuilder() {
        super(com.google.android.gms.internal.ads.p4_2.i());
    }

    /**
     * The timestamp goes through p4_2.j; setSequence and setDuration pass their longs through l
     * and m.
     */
    public final MetricsBuilder setTimestamp(long timestamp) {
        // The s check must come before the write. Once the first setter clears s, later setters in
        // the chain skip zzae until s is set again.
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.j((com.google.android.gms.internal.ads.p4_2) this.r, timestamp);
        return this;
    }

    /**
     * setPayload, setExtra, setInfo, setMeta and setData all take an f4_2, but route it through k,
     * p, q, r and g respectively.
     */
    public final MetricsBuilder setPayload(com.google.android.gms.internal.ads.f4_2 repeatedProtoPayload) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.k((com.google.android.gms.internal.ads.p4_2) this.r, repeatedProtoPayload);
        return this;
    }

    public final MetricsBuilder setSequence(long sequence) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.l((com.google.android.gms.internal.ads.p4_2) this.r, sequence);
        return this;
    }

    public final MetricsBuilder setDuration(long duration) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.m((com.google.android.gms.internal.ads.p4_2) this.r, duration);
        return this;
    }

    /**
     * The items are handed as one Iterable of w3_2 to p4_2.n in a single call.
     */
    public final MetricsBuilder addAllItems(Iterable<? extends com.google.android.gms.internal.ads.w3_2> items) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.n((com.google.android.gms.internal.ads.p4_2) this.r, items);
        return this;
    }

    public final MetricsBuilder setHeader(com.google.android.gms.internal.ads.n4_2 header) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.o((com.google.android.gms.internal.ads.p4_2) this.r, header);
        return this;
    }

    public final MetricsBuilder setExtra(com.google.android.gms.internal.ads.f4_2 extra) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.p((com.google.android.gms.internal.ads.p4_2) this.r, extra);
        return this;
    }

    public final MetricsBuilder setInfo(com.google.android.gms.internal.ads.f4_2 info) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.q((com.google.android.gms.internal.ads.p4_2) this.r, info);
        return this;
    }

    public final MetricsBuilder setMeta(com.google.android.gms.internal.ads.f4_2 meta) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.r((com.google.android.gms.internal.ads.p4_2) this.r, meta);
        return this;
    }

    public final MetricsBuilder setCount(int count) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.s((com.google.android.gms.internal.ads.p4_2) this.r, count);
        return this;
    }

    /**
     * setData and setConfig use p4_2.g and p4_2.h, outside the j to s run that the other setters
     * use.
     */
    public final MetricsBuilder setData(com.google.android.gms.internal.ads.f4_2 metricBasedData) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.g((com.google.android.gms.internal.ads.p4_2) this.r, metricBasedData);
        return this;
    }

    public final MetricsBuilder setConfig(com.google.android.gms.internal.ads.q4_2 config) {
        if (this.s) {
            zzae();
            this.s = false;
        }
        com.google.android.gms.internal.ads.p4_2.h((com.google.android.gms.internal.ads.p4_2) this.r, config);
        return this;
    }

    /**
     * Starts from the same p4_2.i() as the no-argument constructor; the tr argument is not read.
     */
    public MetricsBuilder(com.google.android.gms.internal.ads.tr token) {
        super(com.google.android.gms.internal.ads.p4_2.i());
    }
}
