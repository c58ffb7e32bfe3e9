// Stand-in for protobuf's Utf8.Processor as the measurement copy names it.
package app.measurement;

public interface Utf8Processor {
}
