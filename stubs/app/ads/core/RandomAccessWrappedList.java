// Stand-in for Guava's RandomAccessWrappedList as the Mobile Ads SDK copy names it.
package app.ads.core;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends com.google.android.gms.internal.ads.ql_2 implements RandomAccess {
    public RandomAccessWrappedList(ListMultimapBase multimap, Object key, List delegate,
            com.google.android.gms.internal.ads.ql_2 ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}
