package app.schema;

import com.google.android.gms.internal.clearcut.s_2;

// Placeholder message info; none of its methods are supported.
public final class StubMessageInfo implements MessageInfo {
  /**
   * Every accessor throws, so nothing may call this stub expecting a real descriptor, extension
   * flag or field count.
   */
  @Override
  public final s_2 getDescriptor() { throw new NoSuchMethodError(); }
  @Override
  public final boolean hasExtensions() { throw new NoSuchMethodError(); }
  @Override
  public final int getFieldCount() { throw new NoSuchMethodError(); }
}
