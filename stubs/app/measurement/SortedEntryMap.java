// Stand-in for protobuf's SmallSortedMap as the measurement copy names it: a map kept in key order.
package app.measurement;

import java.util.TreeMap;

public class SortedEntryMap extends TreeMap<Comparable, Object> {
    public Object zze(Comparable key, Object value) {
        return put(key, value);
    }
}
