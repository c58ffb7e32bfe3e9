// Stand-in for Guava's AbstractListMultimap as the Mobile Ads SDK copy names it: values of a key kept in a list.
package app.ads.core;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class ListMultimapBase<K, V> extends MultimapBase<K, V> {
    protected ListMultimapBase(Map<K, Collection<V>> map) {
        super(map);
    }

    @Override
    public abstract List<V> createCollection();
}
