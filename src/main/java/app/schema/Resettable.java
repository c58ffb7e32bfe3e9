/*
 * Declares one reset operation, taking no arguments and returning nothing, for implementing
 * classes.
 */
package app.schema;

public interface Resettable {
    void reset();
}
