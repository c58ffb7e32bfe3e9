package app.schema;

/** Holds an int, a long and an object value produced while decoding. */
public final class ParsedField {
  /**
   * All fields are public and mutable, set directly by decoding code.
   */
  public int type;
  public long offset;
  public Object value;
}
