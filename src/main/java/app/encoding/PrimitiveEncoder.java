/*
 * Writes a single value into the ValueEncoderContext passed to encode. Of the two shared
 * instances, kind 0 writes the object as a String and any other kind writes it as a boolean.
 */
package app.encoding;

import com.google.firebase.encoders.ValueEncoderContext;

import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {

    public static final PrimitiveEncoder STRING_ENCODER = new PrimitiveEncoder(0);
    public static final PrimitiveEncoder BOOLEAN_ENCODER = new PrimitiveEncoder(1);

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        int type = this.kind;
        if (type != 0) {
            com.google.firebase.encoders.json.a_2.b_2 jsonDefaults = com.google.firebase.encoders.json.a_2.e;
            ((ValueEncoderContext) encoderContext).add(((Boolean) object).booleanValue());
            return;
        }
        ValueEncoderContext context = (ValueEncoderContext) encoderContext;
        com.google.firebase.encoders.json.a_2.b_2 jsonDefaults = com.google.firebase.encoders.json.a_2.e;
        context.add((String) object);
    }

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    /**
     * 0 selects String encoding and any other value selects boolean encoding.
     */
    public final int kind;
}
