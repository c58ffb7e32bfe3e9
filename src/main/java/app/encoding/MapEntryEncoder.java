/*
 * Encodes objects with one of three shared instances, chosen by kind. Kind 1 writes a Map.Entry's
 * key and value into the ObjectEncoderContext under ProtoWriterContext's map key and map value
 * descriptors. Kind 0, and any other kind, throws an EncodingException that names the object's
 * canonical class name.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoderContext;

import com.google.firebase.encoders.ObjectEncoder;

import java.io.IOException;
import java.util.Map;

import proto.ProtoWriter;
import proto.ProtoWriterContext;

public final class MapEntryEncoder implements ObjectEncoder {

    public static final MapEntryEncoder THROWING_ENCODER = new MapEntryEncoder(0);
    public static final MapEntryEncoder MAP_ENTRY_ENCODER = new MapEntryEncoder(1);
    public static final MapEntryEncoder FALLBACK_ENCODER = new MapEntryEncoder(2);

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        int type = this.kind;
        if (type != 0) {
            if (type != 1) {
                ObjectEncoder<Object> fallbackWriter = ProtoWriter.Builder.FALLBACK_WRITER;
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
            }
            // The casts assume a Map.Entry and an ObjectEncoderContext, so other argument types
            // throw ClassCastException.
            Map.Entry entry = (Map.Entry) object;
            ObjectEncoderContext context = (ObjectEncoderContext) encoderContext;
            // The key is added before the value, using the two map descriptors.
            context.add(ProtoWriterContext.MAP_KEY_DESCRIPTOR, entry.getKey());
            context.add(ProtoWriterContext.MAP_VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        com.google.firebase.encoders.json.a_2.b_2 jsonDefaults = com.google.firebase.encoders.json.a_2.e;
        throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    /**
     * Selects the branch in encode: 0 throws, 1 writes a map entry, and anything else throws.
     */
    public final int kind;
}
