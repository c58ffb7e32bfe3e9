/*
 * Fluent editing of the object held in r, which is changed and read only through static helpers
 * and accessors of w0_2. Every mutator follows the same order: if s is set, it first calls zzaC
 * and clears s, then passes the cast object and its argument to one w0_2 helper, and finally
 * returns this so calls can chain. Readers skip that step and query the object directly. Item and
 * parameter builders are turned into values with zzay before they are passed on, so the helper
 * receives their result rather than the builder itself.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.w0_2;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends r1_2 implements MessageLiteBuilder {
    /**
     * Both constructors pass the result of w0_2.g0() to the superclass, so every new builder
     * starts from that value.
     */
    public EventBuilder() {
        super(w0_2.g0());
    }

    /**
     * The s check has to run before the helper writes through the cast object. Because s is
     * cleared right after zzaC, zzaC runs at most once each time s is set; without the reset,
     * every later mutator would call zzaC again.
     */
    public final EventBuilder setPackageName(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.Y((w0_2) this.r, value);
        return this;
    }

    /**
     * The string reaches w0_2.q exactly as given; this class does no null or empty check.
     */
    public final EventBuilder setAction(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.q((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setCategory(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.X((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setLabel(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.Z((w0_2) this.r, value);
        return this;
    }

    /**
     * Ints pass through with no range check here; any limits belong to w0_2.B.
     */
    public final EventBuilder setCount(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.B((w0_2) this.r, value);
        return this;
    }

    /**
     * Same guard-then-delegate order as the other mutators, with the int going to w0_2.t.
     */
    public final EventBuilder setOffset(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.t((w0_2) this.r, value);
        return this;
    }

    /**
     * Produces the same starting state as the no-argument constructor, also from w0_2.g0().
     */
    public EventBuilder(h1_2 marker) {
        super(w0_2.g0());
    }

    /**
     * Long values are forwarded unchanged, and no overflow or sign check happens in this class.
     */
    public final EventBuilder setTimestamp(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.m((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setDuration(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.E((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setSource(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.n((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setEventId(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.s((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setOrigin(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.U((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setTag(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2 message = (w0_2) this.r;
        int fieldValue = w0_2.zza;
        throw null;
    }

    public final EventBuilder setStartTime(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.l((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setEndTime(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.N((w0_2) this.r, value);
        return this;
    }

    /**
     * The index i goes straight to w0_2.h without a bounds check here. The builder's zzay result
     * is cast to r0_2 after the guard has already run, so a result of another type throws
     * ClassCastException with s already false.
     */
    public final EventBuilder setEventAt(int i, ItemBuilder builder) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.h((w0_2) this.r, i, (r0_2) builder.zzay());
        return this;
    }

    public final EventBuilder setStringValue(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.A((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setHost(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.w((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setLatency(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.a0((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setPath(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.u((w0_2) this.r, value);
        return this;
    }

    /**
     * A boolean mutator that still runs the guard first, like every other writer in this class.
     */
    public final EventBuilder setEnabled(boolean value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.o((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setDomain(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.T((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder clearName(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.S((w0_2) this.r);
        return this;
    }

    public final EventBuilder setQueue(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.Q((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setBatchSize(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.O((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder clearFlags(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.C((w0_2) this.r);
        return this;
    }

    /**
     * A read with no guard: zzaC is never called and s never changes, so calling it any number of
     * times leaves the builder state as it was.
     */
    public final int getCount() {
        return ((w0_2) this.r).zzc();
    }

    public final EventBuilder setUrl(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.c0((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setRetries(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.g((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setForced(boolean value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.x((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setDeadline(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.M((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setPriority(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.W((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setRate(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.L((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder clearTimestamp(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.b0((w0_2) this.r);
        return this;
    }

    /**
     * Unlike setEventAt, this takes a ready a1_2 value, so no zzay call or cast happens first.
     */
    public final EventBuilder setEventParam(int i, a1_2 builder) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.I((w0_2) this.r, i, builder);
        return this;
    }

    public final EventBuilder setVersion(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.V((w0_2) this.r, value);
        return this;
    }

    /**
     * Returns an a1_2 through zzw, whereas getEventAtRef returns an r0_2 through zzt; index checks
     * are left to those accessors.
     */
    public final a1_2 getEventAt(int index) {
        return ((w0_2) this.r).zzw(index);
    }

    public final String getLabel() {
        return ((w0_2) this.r).zzy();
    }

    public final String getDomain() {
        return ((w0_2) this.r).zzG();
    }

    /**
     * The list from zzN is wrapped in Collections.unmodifiableList. Callers get a read-only view
     * whose add or set throws UnsupportedOperationException, while later changes to that same list
     * object still show through it.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((w0_2) this.r).zzN());
    }

    /**
     * Same read-only wrapping, applied to the list from zzO.
     */
    public final List getOthersList() {
        return Collections.unmodifiableList(((w0_2) this.r).zzO());
    }

    public final int getSize() {
        return ((w0_2) this.r).zzg();
    }

    public final long getStartTime() {
        return ((w0_2) this.r).zzm();
    }

    public final long getDurationValue() {
        return ((w0_2) this.r).zzq();
    }

    public final r0_2 getEventAtRef(int i) {
        return ((w0_2) this.r).zzt(i);
    }

    /**
     * The Iterable is handed over whole to w0_2.y; this builder neither iterates it nor checks its
     * elements.
     */
    public final EventBuilder addAllItems(Iterable iterable) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.y((w0_2) this.r, iterable);
        return this;
    }

    public final EventBuilder addAllEvents(Iterable iterable) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.F((w0_2) this.r, iterable);
        return this;
    }

    public final EventBuilder addAllTags(Iterable iterable) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.j((w0_2) this.r, iterable);
        return this;
    }

    /**
     * Appends with no index, through w0_2.k; the builder is turned into an r0_2 with zzay, just as
     * in setEventAt.
     */
    public final EventBuilder addEvent(ItemBuilder builder) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.k((w0_2) this.r, (r0_2) builder.zzay());
        return this;
    }

    /**
     * Both this and setExtraValue end in w0_2.J. This one first turns the ParamBuilder into an
     * a1_2 with zzay, so a result of another type fails with ClassCastException after the guard
     * has already run.
     */
    public final EventBuilder setExtra(ParamBuilder builder) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.J((w0_2) this.r, (a1_2) builder.zzay());
        return this;
    }

    public final EventBuilder setExtraValue(a1_2 value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.J((w0_2) this.r, value);
        return this;
    }

    /**
     * Clearing still passes through the s guard before w0_2.r is called, because it writes through
     * the same object as the setters.
     */
    public final EventBuilder clearEnabled() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.r((w0_2) this.r);
        return this;
    }

    /**
     * A clear-style mutator with the same guard order, delegating to w0_2.z.
     */
    public final EventBuilder clearEvents() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.z((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearTags() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.f((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearItems() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.G((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearBatch() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.v((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearQueue() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.p((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearHost() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.R((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearRate() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.P((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearRetries() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.d0((w0_2) this.r);
        return this;
    }

    public final EventBuilder clearDeadline() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.D((w0_2) this.r);
        return this;
    }

    /**
     * Not the same helper as setPriority: this goes to w0_2.H, while setPriority uses w0_2.W.
     */
    public final EventBuilder setPriorityLevel(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.H((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setCountLimit(int value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.K((w0_2) this.r, value);
        return this;
    }

    public final EventBuilder setUnit(String value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.i((w0_2) this.r, value);
        return this;
    }

    /**
     * The last long mutator; it follows the same guard, delegation to w0_2.e, and return of this.
     */
    public final EventBuilder setLimit(long value) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        w0_2.e((w0_2) this.r, value);
        return this;
    }
}
