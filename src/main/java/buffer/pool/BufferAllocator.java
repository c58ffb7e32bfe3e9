/*
 * Gets ByteBuffers from Buffer.obtain with the size clamped between minSize (4 KiB) and
 * Buffer.maxSize. track stores double the size it is given for the no-argument allocate.
 */
package buffer.pool;

import java.nio.ByteBuffer;

import stream.Buffer;

/**
 * Allocator for {@link ByteBuffer} backed by {@link Buffer}
 */
public class BufferAllocator {
    public int requestedSize = 0;
    public int minSize = 4 * 1024;
    public final int maxSize = Buffer.maxSize;

    public ByteBuffer allocate(){
        return allocate(requestedSize);
    }

    public void track(long size){
        // The cast happens before the doubling. track(1000) stores 2000, and allocate() then
        // raises that to 4096. track(2000000000) overflows to -294967296, which allocate also
        // raises to 4096.
        requestedSize = (int)size*2;
    }

    public ByteBuffer allocate(int size) {
        size = Math.max(size, minSize);
        size = Math.min(size, maxSize);
        return Buffer.obtain(size);
    }
}
