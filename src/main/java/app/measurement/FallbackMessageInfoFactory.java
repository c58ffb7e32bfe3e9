/*
 * Combines schema factories in order, and answers each query with the first factory that supports
 * the class.
 */
package app.measurement;

public final class FallbackMessageInfoFactory implements SchemaFactory {
    public final SchemaFactory[] factories;

    public FallbackMessageInfoFactory(SchemaFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class cls) {
        SchemaFactory[] factories = this.factories;
        // Only indexes 0 and 1 are consulted, so the array needs at least two factories or this
        // throws ArrayIndexOutOfBoundsException; extra entries are ignored.
        for (int i = 0; i < 2; i++) {
            if (factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        SchemaFactory[] factories = this.factories;
        for (int i = 0; i < 2; i++) {
            SchemaFactory factory = factories[i];
            // Earlier entries win: if both factories support cls, the MessageInfo from index 0 is
            // returned.
            if (factory.isSupported(cls)) {
                return factory.messageInfoFor(cls);
            }
        }
        String name = cls.getName();
        throw new UnsupportedOperationException(name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }
}
