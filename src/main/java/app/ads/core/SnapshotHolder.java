/*
 * Holds mutable string entries and, on the first getSnapshot call, builds one unmodifiable copy of
 * them.
 */
package app.ads.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SnapshotHolder {
    public final Map<String, String> entries = new HashMap<String, String>();
    public Map<String, String> snapshot;

    public final synchronized Map<String, String> getSnapshot() {
        if (this.snapshot == null) {
            // The copy is built once and cached, so entries added afterwards never appear in the
            // returned snapshot.
            this.snapshot = Collections.unmodifiableMap(new HashMap<String, String>(this.entries));
        }
        return this.snapshot;
    }
}
