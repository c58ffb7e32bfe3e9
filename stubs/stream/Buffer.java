// Stand-in for AndroidAsync's ByteBufferList (com.koushikdutta.async.ByteBufferList): a queue of byte buffers.
package stream;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public class Buffer {
    public static final int maxSize = 1024 * 256;

    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();

    public Buffer() {
    }

    public Buffer(byte[] bytes) {
        buffers.add(ByteBuffer.wrap(bytes));
    }

    public static ByteBuffer obtain(int size) {
        return ByteBuffer.allocate(size);
    }

    public int remaining() {
        int total = 0;
        for (ByteBuffer b : buffers) {
            total += b.remaining();
        }
        return total;
    }

    /** Moves every queued buffer into dest, leaving this one empty. */
    public void get(Buffer dest) {
        dest.buffers.addAll(buffers);
        buffers.clear();
    }

    /** Reads everything left as text; no charset reads as US-ASCII. */
    public String readString(Charset charset) {
        if (charset == null) {
            charset = StandardCharsets.US_ASCII;
        }
        byte[] bytes = new byte[remaining()];
        int pos = 0;
        for (ByteBuffer b : buffers) {
            int n = b.remaining();
            b.get(bytes, pos, n);
            pos += n;
        }
        buffers.clear();
        return new String(bytes, charset);
    }

    public void recycle() {
        buffers.clear();
    }
}
