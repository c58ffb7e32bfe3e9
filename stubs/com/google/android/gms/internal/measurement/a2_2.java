// Stand-in for measurement's obfuscated SmallSortedMap entry iterator.
package com.google.android.gms.internal.measurement;

import app.measurement.SortedEntryMap;

import java.util.Iterator;
import java.util.Map;

public final class a2_2 implements Iterator<Map.Entry<Comparable, Object>> {
    private final Iterator<Map.Entry<Comparable, Object>> entries;

    public a2_2(SortedEntryMap map) {
        this.entries = map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Map.Entry<Comparable, Object> next() {
        return entries.next();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
