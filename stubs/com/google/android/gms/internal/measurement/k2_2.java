// Stand-in for measurement's obfuscated UnsafeUtil: object fields read (j) and written (c.zzp) by offset.
package com.google.android.gms.internal.measurement;

import java.lang.reflect.Field;

public final class k2_2 {
    private static final sun.misc.Unsafe UNSAFE;
    public static final Accessor c;

    static {
        try {
            Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            UNSAFE = (sun.misc.Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing Unsafe fails class loading here; protobuf's UnsafeUtil instead leaves its
            // accessor null.
            throw new ExceptionInInitializerError(e);
        }
        c = new Accessor();
    }

    private k2_2() {}

    public static Object j(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    /** The memory accessor. */
    public static final class Accessor {
        public void zzp(Object target, long offset, Object value) {
            UNSAFE.putObject(target, offset, value);
        }
    }
}
