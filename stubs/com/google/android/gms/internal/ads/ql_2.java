// Stand-in for Guava's AbstractMapBasedMultimap.WrappedList as obfuscated in the Mobile Ads SDK: a live list view of
// one key's values; adds and removes keep the multimap's total size.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;
import java.util.List;

import app.ads.core.ListMultimapBase;

public class ql_2 extends AbstractList {
    public final ListMultimapBase multimap;
    public final Object key;
    public final List delegate;
    public final ql_2 ancestor;

    public ql_2(ListMultimapBase multimap, Object key, List delegate, ql_2 ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    @Override
    public Object get(int index) {
        return delegate.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        delegate.add(index, element);
        multimap.totalSize++;
    }

    @Override
    public Object remove(int index) {
        Object removed = delegate.remove(index);
        multimap.totalSize--;
        return removed;
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
