// Stand-in for Guava's AbstractMapBasedMultimap.AsMap.AsMapIterator as obfuscated in the Mobile Ads SDK: walks the
// backing map, handing out wrapped entries; remove drops the key and its values from the total size.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import app.ads.core.MultimapAsMap;
import app.ads.core.MultimapBase;

public final class kl_2 implements Iterator {
    private final MultimapAsMap asMap;
    private final Iterator<Map.Entry> delegate;
    private Collection collection;

    public kl_2(MultimapAsMap asMap) {
        this.asMap = asMap;
        this.delegate = asMap.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = delegate.next();
        collection = (Collection) entry.getValue();
        return asMap.wrapEntry(entry);
    }

    @Override
    public void remove() {
        if (collection == null) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        delegate.remove();
        MultimapBase.decreaseTotalSize(asMap.multimap, collection.size());
        collection.clear();
        collection = null;
    }
}
