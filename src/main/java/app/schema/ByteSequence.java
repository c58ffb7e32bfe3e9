/*
 * Read-only access to bytes by position, with a total length.
 */
package app.schema;

public interface ByteSequence {
  int size();

  byte byteAt(int pos);
}
