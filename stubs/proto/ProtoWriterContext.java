// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext: the field descriptors of a map entry.
package proto;

import com.google.firebase.encoders.FieldDescriptor;

public final class ProtoWriterContext {
    public static final FieldDescriptor MAP_KEY_DESCRIPTOR = FieldDescriptor.of("key");
    public static final FieldDescriptor MAP_VALUE_DESCRIPTOR = FieldDescriptor.of("value");
}
