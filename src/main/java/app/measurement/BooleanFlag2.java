/*
 * Declares a single boolean query, implemented by DeeplinkFlag to read a feature flag.
 */
package app.measurement;

public interface BooleanFlag2 {
    boolean isEnabled();
}
