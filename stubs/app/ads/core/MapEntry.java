// Stand-in for Guava's ImmutableEntry as the Mobile Ads SDK copy names it.
package app.ads.core;

import java.util.AbstractMap;

public final class MapEntry extends AbstractMap.SimpleImmutableEntry {
    public MapEntry(Object key, Object value) {
        super(key, value);
    }
}
