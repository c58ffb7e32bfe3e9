// Stand-in for measurement's obfuscated ByteString iterator base (ByteString.AbstractByteIterator).
package com.google.android.gms.internal.measurement;

import java.util.Iterator;

public abstract class i1_2 implements Iterator<Byte> {
    public abstract byte nextByte();

    @Override
    public final Byte next() {
        return nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
