// Stand-in for Firebase's component model (com.google.firebase.components.Component, obfuscated here as registry.RegisteredComponent): a named factory.
package registry;

public final class RegisteredComponent<T> {

    public interface Factory<T> {
        T create();
    }

    private final String name;
    private final Factory<T> factory;

    public RegisteredComponent(String name, Factory<T> factory) {
        this.name = name;
        this.factory = factory;
    }

    public String getName() {
        return name;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    /** The same component, built by another factory. */
    public RegisteredComponent<T> withFactory(Factory<T> newFactory) {
        return new RegisteredComponent<>(name, newFactory);
    }
}
