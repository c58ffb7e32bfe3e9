/*
 * Returns the components of a Firebase component registrar in their original order. Each component
 * with a non-null name is replaced by its withFactory result, built from an ApiService that wraps
 * that name and the component. Unnamed components are passed through unchanged.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import factory.ApiService;

import java.util.ArrayList;
import java.util.List;

import registry.RegisteredComponent;
import registry.RegistrarProcessor;

public class ComponentNameProcessor implements RegistrarProcessor {
    @Override
    public List<RegisteredComponent<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (RegisteredComponent component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                component = component.withFactory(new ApiService(name, component));
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
