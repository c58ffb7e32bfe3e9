/*
 * Argument error for a lone UTF-16 surrogate; its message gives the surrogate's index and the
 * input length.
 */
package app.measurement;

import util.MessageFormatter;

public final class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int index, int length) {
    super(MessageFormatter.format(54, "Unpaired surrogate at index ",
        index, " of ", length));
  }
}
