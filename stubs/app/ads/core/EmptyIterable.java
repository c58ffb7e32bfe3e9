// Stand-in for the Mobile Ads SDK's empty Iterable (iterates nothing).
package app.ads.core;

import java.util.Collections;
import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
