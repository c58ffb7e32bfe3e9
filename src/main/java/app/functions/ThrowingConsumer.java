/*
 * Callback that consumes one value and may throw any checked exception.
 */
package app.functions;

public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
