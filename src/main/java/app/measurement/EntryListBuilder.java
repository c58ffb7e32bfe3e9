/*
 * Builds a list of entries on top of r1_2. The reads (size, get, getEntries) cast the inherited
 * field r to m0_2 and delegate to it. Each mutating method first calls zzaC and clears s when s is
 * set, then applies its change through a static m0_2 helper. It returns this, so calls can be
 * chained.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.internal.measurement.r1_2;

import java.util.Collections;
import java.util.List;

public final class EntryListBuilder extends r1_2 implements MessageLiteBuilder {
    public EntryListBuilder() {
        super(m0_2.e());
    }

    /**
     * The marker argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    public EntryListBuilder(h1_2 marker) {
        super(m0_2.e());
    }

    public final int size() {
        return ((m0_2) this.r).zzb();
    }

    public final l0_2 get(int i) {
        return ((m0_2) this.r).zzd(i);
    }

    public final EntryListBuilder clearEntries() {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        m0_2.g((m0_2) this.r);
        return this;
    }

    public final List getEntries() {
        // The view is read-only, so any change must go through setEntry or clearEntries.
        return Collections.unmodifiableList(((m0_2) this.r).zzi());
    }

    public final EntryListBuilder setEntry(int i, EntryBuilder entryBuilder) {
        if (this.s) {
            zzaC();
            this.s = false;
        }
        // The result of entryBuilder.zzay() is cast to l0_2, so a different type throws
        // ClassCastException.
        m0_2.f((m0_2) this.r, i, (l0_2) entryBuilder.zzay());
        return this;
    }
}
