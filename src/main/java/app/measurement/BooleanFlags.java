/*
 * Two boolean queries a flag holder answers: enabled and available.
 */
package app.measurement;

public interface BooleanFlags {
   boolean isEnabled();

   boolean isAvailable();
}
