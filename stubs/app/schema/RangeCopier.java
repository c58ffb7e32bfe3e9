// Stand-in for protobuf's ByteString.ByteArrayCopier as copied into the clearcut runtime: copies a range of bytes.
package app.schema;

public interface RangeCopier {
  byte[] copyRange(byte[] original, int from, int length);
}
