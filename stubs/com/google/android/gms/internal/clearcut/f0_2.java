// Stand-in for clearcut's obfuscated list iterator of UnmodifiableLazyStringList: reads through, refuses changes.
package com.google.android.gms.internal.clearcut;

import app.schema.UnmodifiableLazyStringList;

import java.util.ListIterator;

public final class f0_2 implements ListIterator<String> {
    private final ListIterator<?> iter;

    public f0_2(UnmodifiableLazyStringList list, int index) {
        this.iter = list.list.listIterator(index);
    }

    @Override
    public boolean hasNext() {
        return iter.hasNext();
    }

    @Override
    public String next() {
        return (String) iter.next();
    }

    @Override
    public boolean hasPrevious() {
        return iter.hasPrevious();
    }

    @Override
    public String previous() {
        return (String) iter.previous();
    }

    @Override
    public int nextIndex() {
        return iter.nextIndex();
    }

    @Override
    public int previousIndex() {
        return iter.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(String o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(String o) {
        throw new UnsupportedOperationException();
    }
}
