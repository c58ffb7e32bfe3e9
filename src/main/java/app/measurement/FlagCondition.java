/*
 * Contract for a single yes-or-no flag check, read through isEnabled.
 */
package app.measurement;

public interface FlagCondition {
	
    boolean isEnabled();
	
}
