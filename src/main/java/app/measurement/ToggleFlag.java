/*
 * Contract for a flag that reports whether it is supported and whether it is enabled.
 */
package app.measurement;

public interface ToggleFlag
{
	
	boolean isSupported();
	
    boolean isEnabled();

}
