/*
 * Copies a byte-array slice; the third argument acts as a length, so copyRange(a, 2, 3) returns
 * a[2..4].
 */
package app.schema;

import com.google.android.gms.internal.clearcut.g_2;
import java.util.Arrays;

public final class ByteArrayRangeCopier implements RangeCopier {

  public ByteArrayRangeCopier(g_2 unused) {}

  @Override
  public final byte[] copyRange(byte[] original, int from, int to) {
    return Arrays.copyOfRange(original, from, to + from);
  }
}
