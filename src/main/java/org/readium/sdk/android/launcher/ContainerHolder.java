/*
 * Process-wide single instance that keeps Container objects in a HashMap under Long ids. put and
 * remove return the value they replaced or removed, and get returns null for an unknown id.
 */
package org.readium.sdk.android.launcher;

import java.util.HashMap;
import java.util.Map;

import org.readium.sdk.android.Container;

/**
 * Keeps Container instances in memory, keyed by id.
 */
public class ContainerHolder {

    private static final ContainerHolder INSTANCE = new ContainerHolder();

    public static ContainerHolder getInstance(){
        return INSTANCE;
    }

    private final Map<Long, Container> containers = new HashMap<>();

    /**
     * Keys must be Long values: an Integer with the same number never equals a Long key, so it
     * finds nothing.
     */
    public Container get(Object key) {
        return containers.get(key);
    }

    public Container put(Long key, Container value) {
        return containers.put(key, value);
    }

    public Container remove(Object key) {
        return containers.remove(key);
    }

}
