/*
 * Read-only pair of boolean flag queries, availability and enabled state, returned by
 * ServiceFlagsProvider.
 */
package app.measurement;

public interface BooleanFlagsView {
   boolean isAvailable();

   boolean isEnabled();
}
