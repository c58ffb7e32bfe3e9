// Stand-in for protobuf-lite's MapFieldLite as copied into the clearcut runtime: a map field that can be frozen.
package app.schema;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProtoMap<K, V> extends LinkedHashMap<K, V> {
  private static final ProtoMap<?, ?> EMPTY = new ProtoMap<>();

  static {
    EMPTY.makeImmutable();
  }

  private boolean isMutable = true;

  public ProtoMap() {
  }

  private ProtoMap(Map<K, V> from) {
    super(from);
  }

  @SuppressWarnings("unchecked")
  public static <K, V> ProtoMap<K, V> emptyMapField() {
    return (ProtoMap<K, V>) EMPTY;
  }

  public void mergeFrom(ProtoMap<K, V> other) {
    ensureMutable();
    if (!other.isEmpty()) {
      putAll(other);
    }
  }

  public ProtoMap<K, V> mutableCopy() {
    return isEmpty() ? new ProtoMap<K, V>() : new ProtoMap<K, V>(this);
  }

  public void makeImmutable() {
    isMutable = false;
  }

  public boolean isMutable() {
    return isMutable;
  }

  /**
   * Unlike protobuf's MapFieldLite, which rejects null keys and values, put here takes them
   * without a check.
   */
  @Override
  public V put(K key, V value) {
    ensureMutable();
    return super.put(key, value);
  }

  @Override
  public void putAll(Map<? extends K, ? extends V> m) {
    ensureMutable();
    super.putAll(m);
  }

  @Override
  public V remove(Object key) {
    ensureMutable();
    return super.remove(key);
  }

  @Override
  public void clear() {
    ensureMutable();
    super.clear();
  }

  private void ensureMutable() {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
  }
}
