// Stand-in for protobuf-lite's MessageLite.Builder as seen by FieldDescriptor.combine (clearcut runtime).
package app.schema;

public interface MergeableMessage {
}
