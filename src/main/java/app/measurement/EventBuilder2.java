/*
 * Fluent builder over a t0_2 held in r. Each mutator follows the same two steps: if s is set, it
 * runs zzaC once and clears s, then it passes r to one static t0_2 method that makes the change.
 * Each mutator returns this, so calls can be chained. The guard has to come before the t0_2 call;
 * a new mutator that skips it would change r without the zzaC step. Both constructors start from
 * t0_2.e(), and the h1_2 argument is unused.
 */
package app.measurement;

public final class EventBuilder2 extends com.google.android.gms.internal.measurement.r1_2 implements SchemaSource {
    public EventBuilder2() {
        super(com.google.android.gms.internal.measurement.t0_2.e());
    }

    /**
     * Reads through to r without the s check that the mutators perform.
     */
    public final int getCount() {
        return ((com.google.android.gms.internal.measurement.t0_2) this.r).zzc();
    }

    public EventBuilder2(com.google.android.gms.internal.measurement.h1_2 marker) {
        super(com.google.android.gms.internal.measurement.t0_2.e());
    }

    public final EventBuilder2 addAll(Iterable iterable) {
        if (this.s) {
            zzaC();
            // Once s is cleared, later mutators on this builder skip zzaC until something sets s
            // again.
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.n((com.google.android.gms.internal.measurement.t0_2)this.r, iterable);
        return this;
    }

    /**
     * The other builder is read through its zzay() result, which is cast to t0_2 and passed to
     * t0_2.m together with this builder's r.
     */
    public final EventBuilder2 mergeFrom(EventBuilder2 other) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.m((com.google.android.gms.internal.measurement.t0_2) this.r, (com.google.android.gms.internal.measurement.t0_2) other.zzay());
        return this;
    }

    public final EventBuilder2 clearValues() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.l((com.google.android.gms.internal.measurement.t0_2) this.r);
        return this;
    }

    public final EventBuilder2 clearEvents() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.j((com.google.android.gms.internal.measurement.t0_2) this.r);
        return this;
    }

    public final EventBuilder2 clearOrigin() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.o((com.google.android.gms.internal.measurement.t0_2) this.r);
        return this;
    }

    public final EventBuilder2 clearTimestamp() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.h((com.google.android.gms.internal.measurement.t0_2) this.r);
        return this;
    }

    /**
     * This and the following setters pass their one argument straight to a separate t0_2 static
     * with no range or null check here, so a null string reaches t0_2 unchanged.
     */
    public final EventBuilder2 setDoubleValue(double d) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.k((com.google.android.gms.internal.measurement.t0_2) this.r, d);
        return this;
    }

    public final EventBuilder2 setLongValue(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.i((com.google.android.gms.internal.measurement.t0_2) this.r, value);
        return this;
    }

    public final EventBuilder2 setStringValue(String str) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.f((com.google.android.gms.internal.measurement.t0_2) this.r, str);
        return this;
    }

    public final EventBuilder2 setName(String str) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        com.google.android.gms.internal.measurement.t0_2.g((com.google.android.gms.internal.measurement.t0_2) this.r, str);
        return this;
    }
}
