// Stand-in for protobuf's empty MessageInfoFactory as the measurement copy names it: supports no message type.
package app.measurement;

public final class FallbackSchemaFactory implements SchemaFactory {
    @Override
    public MessageInfo messageInfoFor(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean isSupported(Class<?> messageType) {
        return false;
    }
}
