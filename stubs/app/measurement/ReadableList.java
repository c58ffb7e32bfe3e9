// Stand-in for protobuf's Internal.ProtobufList marker as the measurement copy names it.
package app.measurement;

public interface ReadableList {
}
