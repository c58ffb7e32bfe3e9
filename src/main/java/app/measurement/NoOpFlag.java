/*
 * Singleton range check that accepts only 1 and 2; for example, 0 and 3 return false.
 */
package app.measurement;

public final class NoOpFlag implements BookListFragment2 {
    public static final BookListFragment2 INSTANCE = new NoOpFlag();

    @Override
    public final boolean isInRange(int i) {
        return i == 1 || i == 2;
    }
}
