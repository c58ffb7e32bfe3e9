/*
 * Maps a value of type T to R and may throw any checked exception.
 */
package app.functions;

public interface ThrowingFunction<T, R> {
    R apply(T value) throws Exception;
}
