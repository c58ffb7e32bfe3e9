/*
 * Declares one boolean check, implemented by InternalLimitsFlag and served by
 * ValidationFlagProvider.
 */
package app.measurement;

public interface ValidationFlag {
    boolean isEnabled();
}
