/*
 * Collects a packet's whole body into one Buffer and hands it back as a future. Chunks from the
 * data callback are gathered in result. The end callback then completes the future with that
 * Buffer, or with the error the stream ended with. Cancelling the future closes the packet.
 */
package parsing;

import futures.ResultFuture;
import futures.SettableResultFuture;

import net.calralio.CompletionListener;
import net.calralio.DataListener;

import stream.Buffer;
import stream.Packet;

public class ByteBodyParser {
    public ResultFuture<Buffer> parse(final Packet packet) {
        final Buffer result = new Buffer();
        final SettableResultFuture<Buffer> future = new SettableResultFuture<Buffer>() {
            @Override
            public void cancelCleanup() {
                packet.close();
            }
        };
        packet.setDataCallback(new DataListener() {
            @Override
            public void onDataAvailable(Packet packet, Buffer buffer) {
                // Each arriving chunk is passed to buffer.get(result), which adds it to result in
                // arrival order.
                buffer.get(result);
            }
        });
        packet.setEndCallback(new CompletionListener() {
            @Override
            public void onCompleted(Exception ex) {
                if (ex != null) {
                    future.setComplete(ex);
                    return;
                }
                try {
                    future.setComplete(result);
                } catch (Exception e) {
                    future.setComplete(e);
                }
            }
        });
        return future;
    }
}
