/*
 * Provides the shared behaviour of a multimap whose equality, hash code and string form all come
 * from its asMap view. Two multimaps holding the same key-to-collection mapping therefore compare
 * equal whatever their concrete class. The key set, value collection and map view are built lazily
 * by subclass factory methods on first request and then cached in fields.
 */
package app.ads.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K, V> implements MultiValueMap<K, V> {
    /**
     * Transient caches filled on first access; a deserialized instance starts with them null and
     * rebuilds them on demand.
     */
    public transient Set<K> keySet;
    public transient Collection<V> values;
    public transient Map<K, Collection<V>> asMap;

    public final boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MultiValueMap)) {
            return false;
        }
        final MultiValueMap<?, ?> that = (MultiValueMap<?, ?>) object;
        return this.asMap().equals(that.asMap());
    }

    public final int hashCode() {
        return this.asMap().hashCode();
    }

    public final String toString() {
        return this.asMap().toString();
    }

    /**
     * Searches each collection in the map view and stops at the first one holding the value; an
     * empty multimap returns false.
     */
    public boolean containsValue(final Object value) {
        for (Collection<V> collection : this.asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    public final Set<K> keySet() {
        Set<K> result = this.keySet;
        return (result == null) ? this.keySet = this.createKeySet() : result;
    }

    public abstract Set<K> createKeySet();

    @Override
    public Collection<V> values2() {
        Collection<V> result = this.values;
        return (result == null) ? this.values = this.createValues() : result;
    }

    public abstract Collection<V> createValues();

    Iterator<V> valueIterator() {
        throw null;
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> result = this.asMap;
        return (result == null) ? this.asMap = this.createAsMap() : result;
    }

    public abstract Map<K, Collection<V>> createAsMap();
}
