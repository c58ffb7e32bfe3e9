/*
 * Declares an empty final class with no members and no behavior.
 */
package app.measurement;

public final class NoOpHelper {
}
