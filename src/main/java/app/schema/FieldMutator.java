package app.schema;

import com.google.android.gms.internal.clearcut.c_2;

/** Operations applied to a field of a message at a given offset. */
public abstract class FieldMutator {

  /**
   * Two shared instances, built once when the class loads.
   */
  public final static FieldMutator memoryMutator = new UnsafeFieldMutator(null);
  public final static FieldMutator listMutator = new SafeFieldMutator(null);

  public abstract <L> void mergeField(Object msg, Object mergeWith, long offset);
  public abstract void putFieldLong(Object target, long offset);

  /**
   * The argument is ignored.
   */
  public FieldMutator(c_2 unused) {}
}
