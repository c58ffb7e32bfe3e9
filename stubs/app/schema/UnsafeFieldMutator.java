// Stand-in for protobuf's ListFieldSchemaFull as copied into the clearcut runtime: list fields reached by field offset.
package app.schema;

import com.google.android.gms.internal.clearcut.c_2;

public final class UnsafeFieldMutator extends FieldMutator {
  public UnsafeFieldMutator(c_2 unused) {
    super(unused);
  }

  @Override
  public <L> void mergeField(Object msg, Object mergeWith, long offset) {
    ListFields.merge(msg, mergeWith, offset);
  }

  @Override
  public void putFieldLong(Object target, long offset) {
    ListFields.freeze(target, offset);
  }
}
