/*
 * Generic interface with type parameters T1, T2 and R that declares no methods.
 */
package app.functions;

public interface ThrowingBiFunction<T1, T2, R> {
}
