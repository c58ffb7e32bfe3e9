/*
 * Describes a field by its number, lite type, Java type and repeated or packed form, with merge
 * and parse hooks; the self-typed bound keeps comparisons between descriptors of one kind.
 */
package app.schema;

import com.google.android.gms.internal.clearcut.j0_2;
import com.google.android.gms.internal.clearcut.k0_2;
import com.google.android.gms.internal.clearcut.s_2;

public interface FieldDescriptor<T extends FieldDescriptor<T>> extends Comparable<T> {
  int getNumber();

  j0_2 getLiteType();

  k0_2 getLiteJavaType();

  boolean isRepeated();

  boolean isPacked();

  MergeableMessage combine(MergeableMessage combined, MergeableMessage extension);

  MessageBuilder parseFrom(MessageBuilder builder, s_2 pbLite);
}
