/*
 * Decodes a packet's full body to a String: ByteBodyParser gathers the bytes, then a transform
 * step reads the Buffer using the packet's declared charset.
 */
package parsing;

import java.nio.charset.Charset;

import futures.ResultFuture;
import futures.TransformResultFuture;

import stream.Buffer;
import stream.Packet;

public class StringBodyParser {
    public ResultFuture<String> parse(Packet packet) {
        // Read before parsing starts so the transform can use it; a name that Charset.forName does
        // not recognise throws inside transform.
        final String charset = packet.charset();
        return new ByteBodyParser().parse(packet)
                .then(new TransformResultFuture<String, Buffer>() {
                    @Override
                    public void transform(Buffer bb) throws Exception {
                        // A missing charset is passed on as null
                        String result = bb.readString(charset != null ? Charset.forName(charset) : null);
                        setComplete(result);
                    }
                });
    }
}
