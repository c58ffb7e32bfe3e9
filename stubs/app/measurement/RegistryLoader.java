// Stand-in for protobuf's GeneratedExtensionRegistryLoader as the measurement copy names it: with no generated
// extensions present, the loaded registry is a fresh empty one.
package app.measurement;

public final class RegistryLoader {
    private RegistryLoader() {}

    public static <T> T load(Class<T> registryClass) {
        try {
            return registryClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
