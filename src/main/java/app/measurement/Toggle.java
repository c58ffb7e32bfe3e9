/*
 * Single-method contract reporting a boolean enabled state through isEnabled.
 */
package app.measurement;

public interface Toggle {
  boolean isEnabled();
}
