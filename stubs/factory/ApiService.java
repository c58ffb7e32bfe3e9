// Stand-in for Firebase's named-component factory wrapper (obfuscated here as factory.ApiService): builds through the wrapped component's factory.
package factory;

import registry.RegisteredComponent;

public final class ApiService<T> implements RegisteredComponent.Factory<T> {
    public final String name;
    private final RegisteredComponent<T> component;

    public ApiService(String name, RegisteredComponent<T> component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public T create() {
        return component.getFactory().create();
    }
}
