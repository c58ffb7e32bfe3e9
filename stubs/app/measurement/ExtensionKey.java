// Stand-in for protobuf's ExtensionRegistryLite.ObjectIntPair as the measurement copy names it: message and field number.
package app.measurement;

public final class ExtensionKey {
    private final Object object;
    private final int number;

    public ExtensionKey(Object object, int number) {
        this.object = object;
        this.number = number;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(object) * ((1 << 16) - 1) + number;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExtensionKey)) {
            return false;
        }
        ExtensionKey other = (ExtensionKey) obj;
        return object == other.object && number == other.number;
    }
}
