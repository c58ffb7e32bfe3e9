/*
 * Adapts an f_2 to ByteSequence: size forwards to its size, and byteAt forwards the same index to
 * its zzj.
 */
package app.schema;

import com.google.android.gms.internal.clearcut.f_2;

public final class ByteSequenceWrapper implements ByteSequence {
  public final f_2 bytes;

  public ByteSequenceWrapper(f_2 bytes) {
    this.bytes = bytes;
  }

  @Override
  public final int size() {
    return bytes.size();
  }

  @Override
  public final byte byteAt(int index) {
    return bytes.zzj(index);
  }
}
