/*
 * Joins Cloneable with SchemaSource and adds no methods of its own.
 */
package app.measurement;

public interface CloneableMessage extends Cloneable, SchemaSource {}
