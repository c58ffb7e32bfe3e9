/*
 * Steps through the bytes of a k1_2 source, one per nextByte call. Position is the next index to
 * return, and the limit is the length read once when the iterator is built.
 */
package app.measurement;

import java.util.NoSuchElementException;

public final class ByteIterator extends com.google.android.gms.internal.measurement.i1_2 {
    public int position = 0;
    public final int limit;
    public final com.google.android.gms.internal.measurement.k1_2 source;

    public ByteIterator(com.google.android.gms.internal.measurement.k1_2 bytesArray) {
        this.source = bytesArray;
        this.limit = bytesArray.zzd();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    public final byte nextByte() {
        int i = this.position;
        // Past the limit, position stays unchanged and NoSuchElementException is thrown.
        if (i < this.limit) {
            this.position = i + 1;
            return this.source.a(i);
        }
        throw new NoSuchElementException();
    }
}
