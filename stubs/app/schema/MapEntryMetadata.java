// Stand-in for protobuf-lite's MapEntryLite.Metadata (key/value types of a map field), copied into the clearcut runtime.
package app.schema;

public final class MapEntryMetadata<K, V> {
}
