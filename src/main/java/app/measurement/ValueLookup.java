/*
 * Looks up a value by name and returns it as an untyped Object.
 */
package app.measurement;

public interface ValueLookup {
   Object getValue(String name);
}
