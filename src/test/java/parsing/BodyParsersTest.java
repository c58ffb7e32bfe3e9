/*
 * Checks the body parsers by driving a hand-made packet. On parse, the parser registers its data
 * and end callbacks. Each send then pushes a UTF-8 chunk through the data callback, and calling
 * the end callback settles the returned future. A normal end yields decoded text or a JSON object,
 * while an end with an error or an unparsable body fails the future, and cancelling closes the
 * packet. A last test checks the buffer allocator's default size, growth and upper clamp.
 */
package parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import buffer.pool.BufferAllocator;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import net.calralio.CompletionListener;
import net.calralio.DataListener;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stream.Buffer;
import stream.Packet;

@RunWith(RobolectricTestRunner.class)
public class BodyParsersTest {

    /** A packet the test drives by hand: chunks in, then the end. */
    static final class TestPacket implements Packet {
        /**
         * Set by the parser during parse; send or the end call before parse would hit a null
         * callback.
         */
        DataListener data;
        CompletionListener end;
        boolean closed;
        /**
         * Returned by charset(); the JSON, error and cancel cases leave it null.
         */
        final String charset;

        TestPacket(String charset) {
            this.charset = charset;
        }

        void send(String chunk) {
            // Chunks are always encoded as UTF-8 whatever the charset field says, which is why the
            // "UTF-8" packet decodes à back intact.
            data.onDataAvailable(this, new Buffer(chunk.getBytes(StandardCharsets.UTF_8)));
        }

        @Override public void setDataCallback(DataListener callback) { data = callback; }
        @Override public void setEndCallback(CompletionListener callback) { end = callback; }
        @Override public String charset() { return charset; }
        @Override public void close() { closed = true; }
    }

    @Test
    public void parsersGatherChunksUntilTheEndAndDecodeThem() throws Exception {
        TestPacket packet = new TestPacket("UTF-8");
        futures.ResultFuture<String> text = new StringBodyParser().parse(packet);
        packet.send("Bonjour ");
        packet.send("\u00e0 tous");
        // Chunks alone must not complete the future; only the end callback does.
        assertFalse(text.isDone());
        // A null exception signals a normal end.
        packet.end.onCompleted(null);
        assertEquals("Bonjour \u00e0 tous", text.get());

        TestPacket json = new TestPacket(null);
        futures.ResultFuture<JSONObject> object = new JsonBodyParser().parse(json);
        json.send("{\"id\":");
        json.send("7}");
        json.end.onCompleted(null);
        assertEquals(7, object.get().getInt("id"));
    }

    @Test
    public void errorsAndCancellationEndTheParse() throws Exception {
        TestPacket failing = new TestPacket(null);
        futures.ResultFuture<String> text = new StringBodyParser().parse(failing);
        failing.send("partial");
        // An exception given to the end callback becomes the cause of the ExecutionException from
        // get, even though data had already arrived.
        failing.end.onCompleted(new java.io.IOException("reset"));
        try {
            text.get();
            fail();
        } catch (ExecutionException e) {
            assertEquals("reset", e.getCause().getMessage());
        }

        TestPacket notJson = new TestPacket(null);
        futures.ResultFuture<JSONObject> object = new JsonBodyParser().parse(notJson);
        notJson.send("not json");
        notJson.end.onCompleted(null);
        try {
            object.get();
            fail();
        } catch (ExecutionException expected) {
        }

        TestPacket cancelled = new TestPacket(null);
        // Cancelling the future must close the packet being read.
        new ByteBodyParser().parse(cancelled).cancel(true);
        assertTrue(cancelled.closed);
    }

    @Test
    public void allocatorClampsToItsBounds() {
        BufferAllocator allocator = new BufferAllocator();
        assertEquals(4096, allocator.allocate().capacity());
        // After track(3000) the next allocation is expected to be 6000, double the tracked size,
        // up from the 4096 default.
        allocator.track(3000);
        assertEquals(6000, allocator.allocate().capacity());
        // A request for Integer.MAX_VALUE is clamped to maxSize.
        assertEquals(allocator.maxSize, allocator.allocate(Integer.MAX_VALUE).capacity());
    }
}
