/*
 * Contract with one method, isEnabled, that returns a single boolean answer.
 */
package app.measurement;

public interface BooleanFlag {
    boolean isEnabled();
}
