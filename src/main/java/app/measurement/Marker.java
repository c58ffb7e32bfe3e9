/*
 * Declares no members; implementing it adds only a type, not behavior.
 */
package app.measurement;

public interface Marker {
}
