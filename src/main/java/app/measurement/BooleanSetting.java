/*
 * Contract for a setting that reports both whether it is supported and whether it is enabled.
 */
package app.measurement;

public interface BooleanSetting
{
	
    boolean isSupported();
	
    boolean isEnabled();
	
}
