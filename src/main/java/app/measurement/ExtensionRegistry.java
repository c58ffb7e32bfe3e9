/*
 * Maps a message and field number to a registered extension entry, and keeps two lazily published
 * shared registries. getDefaultInstance falls back to EMPTY when its field is still null. EMPTY's
 * map is immutable and empty, so every lookup on it returns null. getFullInstance builds its
 * registry once through RegistryLoader. Both getters use double-checked locking on the class, and
 * rely on the volatile fields so that other threads see a fully built instance.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.u1_2;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public static volatile ExtensionRegistry defaultInstance;
    public static volatile ExtensionRegistry fullInstance;
    public final Map entries;
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

    public static ExtensionRegistry getDefaultInstance() {
        ExtensionRegistry extensionRegistry = defaultInstance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry.class) {
                extensionRegistry = defaultInstance;
                if (extensionRegistry == null) {
                    extensionRegistry = EMPTY;
                    defaultInstance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }

    public static ExtensionRegistry getFullInstance() {
        ExtensionRegistry extensionRegistry = fullInstance;
        if (extensionRegistry != null) {
            return extensionRegistry;
        }
        synchronized (ExtensionRegistry.class) {
            extensionRegistry = fullInstance;
            if (extensionRegistry != null) {
                return extensionRegistry;
            }
            // Assignment and return happen together inside the lock; if load throws, fullInstance
            // stays null and a later call tries again.
            return fullInstance = RegistryLoader.load(ExtensionRegistry.class);
        }
    }

    public final ExtensionEntry findLiteExtensionByNumber(u1_2 message, int number) {
        // Lookup builds an ExtensionKey from message and number, so it depends on that key's
        // equals and hashCode; an unregistered pair yields null.
        return (ExtensionEntry) this.entries.get(new ExtensionKey(message, number));
    }

    public ExtensionRegistry() {
        this.entries = new HashMap();
    }

    public ExtensionRegistry(boolean empty) {
        // The flag is ignored; any instance built this way cannot hold entries.
        this.entries = Collections.emptyMap();
    }
}
