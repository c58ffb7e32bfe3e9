/*
 * Two modes a caller passes when asking an ExecutorFactory for an executor.
 */
package executor;

public enum ExecutorMode {
    LOW_POWER,
    HIGH_SPEED
}
