/*
 * Declares three boolean flag checks, read through the static helpers of ExperimentFlags.
 */
package app.measurement;

public interface ExtendedFlag {
    boolean isEnabled();

    boolean isLimited();

    boolean isRestricted();
}
