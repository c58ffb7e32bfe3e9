// Stand-in for Guava's AbstractMapBasedMultimap as the Mobile Ads SDK copy names it: a map from each key to its
// collection of values, with the total value count kept alongside.
package app.ads.core;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MultimapBase<K, V> extends AbstractMultimap<K, V> {
    public final transient Map<K, Collection<V>> map;
    public transient int totalSize;

    protected MultimapBase(Map<K, Collection<V>> map) {
        this.map = map;
    }

    public abstract Collection<V> createCollection();

    public static void decreaseTotalSize(MultimapBase<?, ?> multimap, int count) {
        multimap.totalSize -= count;
    }

    @Override
    public boolean put(K key, V value) {
        Collection<V> collection = map.get(key);
        if (collection == null) {
            collection = createCollection();
            map.put(key, collection);
        }
        if (!collection.add(value)) {
            return false;
        }
        totalSize++;
        return true;
    }

    @Override
    public int size() {
        return totalSize;
    }

    @Override
    public void clear() {
        for (Collection<V> collection : map.values()) {
            collection.clear();
        }
        map.clear();
        totalSize = 0;
    }

    /**
     * Removing a key through this raw key set leaves totalSize unchanged; Guava's key set lowers
     * the count with it.
     */
    @Override
    public Set<K> createKeySet() {
        return map.keySet();
    }

    @Override
    public Collection<V> createValues() {
        return new AbstractCollection<V>() {
            // Iterates a copy, so remove leaves the multimap unchanged, unlike Guava's live values
            // view.
            @Override
            public Iterator<V> iterator() {
                ArrayList<V> all = new ArrayList<>();
                for (Collection<V> collection : map.values()) {
                    all.addAll(collection);
                }
                return all.iterator();
            }

            @Override
            public int size() {
                return totalSize;
            }
        };
    }

    @Override
    public Map<K, Collection<V>> createAsMap() {
        return new MultimapAsMap(this, map);
    }
}
