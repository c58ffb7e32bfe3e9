// Stand-in for Guava's NaturalOrdering as the Mobile Ads SDK copy names it: Comparable's own order, nulls refused.
package app.ads.core;

@SuppressWarnings({"rawtypes", "unchecked"})
final class NaturalOrdering extends Ordering<Comparable> {
    static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public int compare(Comparable left, Comparable right) {
        if (left == null || right == null) {
            throw new NullPointerException();
        }
        return left.compareTo(right);
    }
}
