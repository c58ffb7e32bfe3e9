// Stand-in for clearcut's obfuscated iterator of UnmodifiableLazyStringList: reads through, refuses remove.
package com.google.android.gms.internal.clearcut;

import app.schema.UnmodifiableLazyStringList;

import java.util.Iterator;

public final class g0_2 implements Iterator<String> {
    private final Iterator<?> iter;

    public g0_2(UnmodifiableLazyStringList list) {
        this.iter = list.list.iterator();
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
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
