/*
 * Merges and freezes list-valued fields reached by an offset into an object, reading with k2_2.j
 * and writing back with k2_2.c.zzp. makeImmutableAt swaps a field's list for a read-only form or
 * freezes a ProtoList in place. mergeAt first makes sure the destination field holds a list it can
 * append to, copying read-only lists into growable ones, then appends the source elements.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMerger extends FieldMerger {
    /**
     * Runtime class of the JDK's unmodifiable-list wrapper, used to recognize lists that are
     * already read-only.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList())
            .getClass();

    @Override
    public final void makeImmutableAt(Object obj, long offset) {
        List list = (List) com.google.android.gms.internal.measurement.k2_2.j(obj, offset);
        List unmodifiableList;
        if (list instanceof LazyList) {
            unmodifiableList = ((LazyList) list).unmodifiableView();
        } else {
            // A list already wrapped as unmodifiable is left as it is, so it is not wrapped a
            // second time.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
                return;
            }
            // Only a list that is both a ReadableList and a ProtoList is frozen in place; any
            // other list is replaced by a Collections wrapper.
            if (!(list instanceof ReadableList) || !(list instanceof ProtoList)) {
                unmodifiableList = Collections.unmodifiableList(list);
            } else {
                // makes it immutable
                ProtoList protoList = (ProtoList) list;
                if (protoList.isMutable()) {
                    protoList.makeImmutable();
                }
                return;
            }
        }
        com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, unmodifiableList);
    }

    @Override
    public final void mergeAt(Object obj, Object obj2, long offset) {
        List list = (List) com.google.android.gms.internal.measurement.k2_2.j(obj2, offset);
        int size = list.size();
        List list2 = (List) com.google.android.gms.internal.measurement.k2_2.j(obj, offset);
        List list3;
        // An empty destination is replaced with a fresh list sized to the source: a LazyArrayList
        // for a LazyList, a ProtoList copy for a ProtoList, and an ArrayList otherwise.
        if (list2.isEmpty()) {
            if (list2 instanceof LazyList) {
                list3 = new LazyArrayList(size);
            } else if (!(list2 instanceof ReadableList) || !(list2 instanceof ProtoList)) {
                list3 = new ArrayList(size);
            } else {
                list3 = ((ProtoList) list2).mutableCopyWithCapacity(size);
            }
            com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, list3);
        } else {
            // A read-only JDK wrapper is copied into an ArrayList sized for both lists. For
            // example, 3 existing and 2 incoming elements give capacity 5.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
                ArrayList arrayList = new ArrayList(list2.size() + size);
                arrayList.addAll(list2);
                com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, arrayList);
                list3 = arrayList;
            } else if (list2 instanceof ImmutableList) {
                LazyArrayList lazyArrayList = new LazyArrayList(list2.size() + size);
                lazyArrayList.addAll(lazyArrayList.size(), (ImmutableList) list2);
                com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, lazyArrayList);
                list3 = lazyArrayList;
            } else if (list2 instanceof ReadableList) {
                // A frozen ProtoList is replaced by a mutable copy, while a mutable one is
                // appended to directly.
                if ((list2 instanceof ProtoList) && !((ProtoList) list2).isMutable()) {
                    List mutableCopyWithCapacity =
                            ((ProtoList) list2).mutableCopyWithCapacity(list2.size() + size);
                    com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, mutableCopyWithCapacity);
                    list3 = mutableCopyWithCapacity;

                } else list3 = list2;
            } else {
                list3 = list2;
            }
        }
        int size2 = list3.size();
        int size3 = list.size();
        // Appends only when both sides have elements, so a non-empty destination with an empty
        // source is kept as it is.
        if (size2 > 0 && size3 > 0) {
            list3.addAll(list);
        }
        // When the destination list is empty, size2 is 0, so the fresh list stored above is
        // overwritten by the source list object itself. For example, an empty destination and a
        // 4-element source leave the field sharing that 4-element list.
        if (size2 > 0) {
            list = list3;
        }
        com.google.android.gms.internal.measurement.k2_2.c.zzp(obj, offset, list);
    }
}
