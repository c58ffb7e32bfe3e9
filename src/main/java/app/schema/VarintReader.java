/*
 * Cursor over string or byte-array data: readInt decodes string characters and advances position,
 * while putBoolean writes 0 or 1 into a byte array.
 */
package app.schema;

public class VarintReader {
  public int position;
  public final Object data;

  public VarintReader(int initialOffset, String data) {
    this.position = initialOffset;
    this.data = data;
  }

  public VarintReader(String info) {
    this.data = info;
    this.position = 0;
  }

  public VarintReader(int capacity) {
    this.data = new byte[capacity];
    this.position = 0;
  }

  public void putBoolean(int offset, boolean value) {
    ((byte[]) data)[offset] = (byte) (value ? 1 : 0);
  }

  /** Decodes an integer stored with variable-length encoding in the string. */
  public int readInt() {
    int c = ((String) data).charAt(position++);
    int i;
    if (c < 0xD800) {
      return c;
    }
    // Each char at or above 0xD800 adds its low 13 bits; for example, 0xD801 followed by 0x0002
    // gives 1 | 2 << 13 = 16385.
    for (c &= 0x1FFF, i = 13; ; i += 13) {
      int k = ((String) data).charAt(position++);
      if (k < 0xD800) {
        return c | k << i;
      } else {
        c |= (k & 0x1FFF) << i;
      }
    }
  }

}
