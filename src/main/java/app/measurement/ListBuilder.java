/*
 * Fluent builder over a y0_2 message, started from y0_2.e() and held in the inherited field r.
 * Each mutator first checks the inherited flag s and, when it is set, calls zzaC and clears it. It
 * then hands r to the matching static y0_2 method and returns this, so calls can be chained.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.y0_2;

public final class ListBuilder extends r1_2 implements SchemaSource {
    public ListBuilder() {
        super(y0_2.e());
    }

    public final ListBuilder setLimit(int value) {
        // Clearing s after zzaC means that in a chain of calls only the first one runs zzaC, until
        // something sets s again.
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.m((y0_2) r, value);
        return this;
    }

    public final ListBuilder setCount(int value) {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.k((y0_2) r, value);
        return this;
    }

    public final ListBuilder clearValues() {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.i((y0_2) r);
        return this;
    }

    public final ListBuilder clearNames() {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.g((y0_2) r);
        return this;
    }

    /**
     * The iterable goes straight to y0_2.f; its handling of null or of individual elements is left
     * to that method.
     */
    public final ListBuilder addAllFields(Iterable iterable) {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.f((y0_2) r, iterable);
        return this;
    }

    public final ListBuilder addAllIds(Iterable iterable) {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.l((y0_2) r, iterable);
        return this;
    }

    public final ListBuilder addAllNames(Iterable iterable) {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.h((y0_2) r, iterable);
        return this;
    }

    public final ListBuilder addAllValues(Iterable iterable) {
        if (s) {
            zzaC();
            s = false;
        }
        y0_2.j((y0_2) r, iterable);
        return this;
    }

    /**
     * The h1_2 argument is not used; the state built here matches the no-argument constructor.
     */
    public ListBuilder(h1_2 marker) {
        super(y0_2.e());
    }
}
