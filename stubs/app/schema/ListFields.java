// Stand-in helper for protobuf's UnsafeUtil list access, shared by the two FieldMutator stand-ins.
package app.schema;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ListFields {
  private static final sun.misc.Unsafe UNSAFE;

  static {
    try {
      Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
      f.setAccessible(true);
      UNSAFE = (sun.misc.Unsafe) f.get(null);
    } catch (ReflectiveOperationException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private ListFields() {}

  @SuppressWarnings("unchecked")
  static void merge(Object msg, Object mergeWith, long offset) {
    List<Object> mine = (List<Object>) UNSAFE.getObject(msg, offset);
    List<Object> other = (List<Object>) UNSAFE.getObject(mergeWith, offset);
    if (other == null || other.isEmpty()) {
      return;
    }
    // Protobuf's list schema may append in place or adopt the other list outright, while this
    // always stores a new ArrayList.
    List<Object> merged = new ArrayList<>(mine == null ? 0 : mine.size() + other.size());
    if (mine != null) {
      merged.addAll(mine);
    }
    merged.addAll(other);
    UNSAFE.putObject(msg, offset, merged);
  }

  @SuppressWarnings("unchecked")
  static void freeze(Object msg, long offset) {
    List<Object> list = (List<Object>) UNSAFE.getObject(msg, offset);
    if (list != null) {
      UNSAFE.putObject(msg, offset, Collections.unmodifiableList(list));
    }
  }
}
