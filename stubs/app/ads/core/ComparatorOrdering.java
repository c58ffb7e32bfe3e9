// Stand-in for Guava's ComparatorOrdering as the Mobile Ads SDK copy names it: an Ordering over a Comparator.
package app.ads.core;

import java.util.Comparator;

final class ComparatorOrdering<T> extends Ordering<T> {
    private final Comparator<T> comparator;

    ComparatorOrdering(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T a, T b) {
        return comparator.compare(a, b);
    }
}
