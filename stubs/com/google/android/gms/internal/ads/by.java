// Stand-in for the media player's DecoderInputBuffer as obfuscated in the Mobile Ads SDK: sample data (c), its time
// (e) and buffer flags; zzi(n) makes room for n more bytes, growing the data buffer as the replacement mode allows.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public class by {
    public ByteBuffer c;
    public long e;
    private int flags;
    private final int bufferReplacementMode;
    private final int paddingSize;

    public by(int bufferReplacementMode, int paddingSize) {
        this.bufferReplacementMode = bufferReplacementMode;
        this.paddingSize = paddingSize;
    }

    /** Clears flags and data. */
    public void zza() {
        flags = 0;
        if (c != null) {
            c.clear();
        }
    }

    public final boolean zzh(int flag) {
        return (flags & flag) == flag;
    }

    public final void zzf(int flag) {
        flags |= flag;
    }

    public final void zzi(int length) {
        length += paddingSize;
        ByteBuffer current = c;
        if (current == null) {
            c = allocate(length);
            return;
        }
        int position = current.position();
        int required = position + length;
        if (current.capacity() >= required) {
            c = current;
            return;
        }
        ByteBuffer grown = allocate(required);
        grown.order(current.order());
        if (position > 0) {
            current.flip();
            grown.put(current);
        }
        c = grown;
    }

    private ByteBuffer allocate(int size) {
        if (bufferReplacementMode == 1) {
            return ByteBuffer.allocate(size);
        }
        if (bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(size);
        }
        int current = c == null ? 0 : c.capacity();
        throw new IllegalStateException("Buffer too small (" + current + " < " + size + ")");
    }
}
