/*
 * Shared empty singletons: an iterator from z1_2 and an EmptyIterable, both created once when the
 * class loads.
 */
package app.measurement;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterable EMPTY_ITERABLE;
    public static final Iterator EMPTY_ITERATOR = new com.google.android.gms.internal.measurement.z1_2();

    static {
        Iterable iterable = new EmptyIterable();
        EMPTY_ITERABLE = iterable;
    }
}
