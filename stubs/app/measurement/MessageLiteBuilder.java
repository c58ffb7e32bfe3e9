// Stand-in for measurement's MessageLite.Builder interface, as the copied builders implement it.
package app.measurement;

public interface MessageLiteBuilder extends SchemaSource {
}
