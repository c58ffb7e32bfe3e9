// Stand-in for com.google.firebase.components.ComponentRegistrarProcessor (Firebase components, not served).
package registry;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List<RegisteredComponent<?>> processRegistrar(ComponentRegistrar registrar);
}
