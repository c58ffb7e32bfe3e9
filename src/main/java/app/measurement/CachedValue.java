/*
 * Mutable holder of a timestamp, a value and a count, tied to a parent registry that must not be
 * null.
 */
package app.measurement;

import java.util.Objects;

public final class CachedValue {
   public long timestamp;
   public Object value;
   public int count;
   public final ExtensionRegistry parent;

   public CachedValue(ExtensionRegistry parent) {
      Objects.requireNonNull(parent);
      this.parent = parent;
   }
}
