// Stand-in for Guava's AbstractMapBasedMultimap.AsMap.AsMapEntries as the Mobile Ads SDK copy names it: the entries
// of a multimap's map view, each value a live list.
package app.ads.core;

import java.util.AbstractSet;
import java.util.Iterator;

public final class AsMapEntrySet extends AbstractSet {
    public final MultimapAsMap asMap;

    public AsMapEntrySet(MultimapAsMap asMap) {
        this.asMap = asMap;
    }

    @Override
    public Iterator iterator() {
        return new com.google.android.gms.internal.ads.kl_2(asMap);
    }

    @Override
    public int size() {
        return asMap.map.size();
    }
}
