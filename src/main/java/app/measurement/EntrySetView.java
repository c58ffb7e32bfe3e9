/*
 * A live set of map entries over a SortedEntryMap. Every read and write goes straight to the
 * owner, so changes made through either one show in the other, and size and iteration always
 * follow the map.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.a2_2;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final SortedEntryMap owner;

    public EntrySetView(SortedEntryMap map) {
        this.owner = map;
    }

    @Override
    public final boolean add(Object element) {
        Map.Entry entry = (Map.Entry) element;
        if (contains(entry)) {
            return false;
        }
        owner.zze((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final void clear() {
        owner.clear();
    }

    @Override
    public final boolean contains(Object element) {
        Map.Entry entry = (Map.Entry) element;
        Object stored = owner.get(entry.getKey());
        Object value = entry.getValue();
        // The identity check comes first and covers null on both sides. Whenever owner.get returns
        // null, an entry with a null value counts as present, while a stored null against "x"
        // gives false.
        if (stored != value) {
            return stored != null && stored.equals(value);
        }
        return true;
    }

    @Override
    public final boolean remove(Object element) {
        Map.Entry entry = (Map.Entry) element;
        // Only a matching key and value pair is removed; a key holding a different value is left
        // alone.
        if (!contains(entry)) {
            return false;
        }
        owner.remove(entry.getKey());
        return true;
    }

    @Override
    public final int size() {
        return owner.size();
    }

    @Override
    public final Iterator iterator() {
        // Iteration is handed to an a2_2 built on the owner.
        return new a2_2(owner);
    }
}
