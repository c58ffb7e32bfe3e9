// Stand-in for com.google.firebase.components.ComponentRegistrar (Firebase components, not served): a library's list of components.
package com.google.firebase.components;

import java.util.List;

import registry.RegisteredComponent;

public interface ComponentRegistrar {
    List<RegisteredComponent<?>> getComponents();
}
