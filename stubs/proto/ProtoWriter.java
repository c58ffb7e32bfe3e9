// Stand-in for firebase-encoders-proto's ProtobufEncoder: only its builder's default fallback encoder.
package proto;

import app.encoding.MapEntryEncoder;

import com.google.firebase.encoders.ObjectEncoder;

public final class ProtoWriter {
    public static final class Builder {
        public static final ObjectEncoder<Object> FALLBACK_WRITER = MapEntryEncoder.FALLBACK_ENCODER;
    }
}
