// Stand-in helper for protobuf's UnsafeUtil list access, shared by the two FieldAccessor stand-ins.
package app.ads.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and swaps list fields by raw offset. Unlike protobuf, which freezes its own list types in
 * place, any list that is not an ArrayList counts as frozen here and is copied.
 */
final class UnsafeLists {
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

    private UnsafeLists() {}

    /** The list at offset, replaced by a mutable copy first when it is absent or frozen. */
    @SuppressWarnings("unchecked")
    static <L> List<L> mutableListAt(Object message, long offset) {
        List<L> list = (List<L>) UNSAFE.getObject(message, offset);
        if (!(list instanceof ArrayList)) {
            list = list == null ? new ArrayList<L>() : new ArrayList<L>(list);
            UNSAFE.putObject(message, offset, list);
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static void freeze(Object message, long offset) {
        List<Object> list = (List<Object>) UNSAFE.getObject(message, offset);
        if (list != null) {
            UNSAFE.putObject(message, offset, Collections.unmodifiableList(list));
        }
    }

    @SuppressWarnings("unchecked")
    static <L> void merge(Object message, Object other, long offset) {
        List<L> from = (List<L>) UNSAFE.getObject(other, offset);
        if (from != null && !from.isEmpty()) {
            UnsafeLists.<L>mutableListAt(message, offset).addAll(from);
        }
    }
}
