// Stand-in for Guava's Maps.ViewCachingAbstractMap as the Mobile Ads SDK copy names it: builds its entry set once.
package app.ads.core;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public abstract class CachingAbstractMap extends AbstractMap {
    private transient Set<Map.Entry> entrySet;

    public abstract Set<Map.Entry> createEntrySet();

    @Override
    public Set entrySet() {
        Set<Map.Entry> result = entrySet;
        return result == null ? entrySet = createEntrySet() : result;
    }
}
