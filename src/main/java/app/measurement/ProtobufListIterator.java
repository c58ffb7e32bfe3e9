/*
 * Iterates a c_2 list by index, reading its size through zzc and each element through zze.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.c_2;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ProtobufListIterator implements Iterator {
    public final c_2 source;
    public int position;

    public ProtobufListIterator(c_2 list) {
        this.source = list;
        this.position = 0;
    }

    @Override
    public final boolean hasNext() {
        // zzc is called on every check rather than cached, so a change in the list's size is seen
        // during iteration.
        return this.position < source.zzc();
    }

    @Override
    public final Object next() {
        int position = this.position;
        if (position < this.source.zzc()) {
            this.position = position + 1;
            return this.source.zze(position);
        }
        // Past the end, this throws NoSuchElementException naming the index, as the Iterator
        // contract requires.
        throw new NoSuchElementException(strings.Concat.of(32, "Out of bounds index: ", position));
    }
}
