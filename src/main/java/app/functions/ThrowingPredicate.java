/*
 * Tests a value and may throw any checked exception while deciding.
 */
package app.functions;

public interface ThrowingPredicate<T> {
    boolean test(T value) throws Exception;
}
