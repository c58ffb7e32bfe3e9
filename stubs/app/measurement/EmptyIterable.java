// Stand-in for measurement's empty Iterable (iterates nothing).
package app.measurement;

import java.util.Collections;
import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
