// Stand-in for protobuf-lite's MessageLite.Builder as seen by FieldDescriptor.parseFrom (clearcut runtime).
package app.schema;

public interface MessageBuilder {
}
