// Stand-in for measurement's obfuscated GeneratedMessageLite: a message with plain fields that is copied before
// change, frozen when built, and written in protobuf wire format (fields numbered in declaration order).
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class s1_2 implements u1_2, Cloneable {
    private static final Map<Class<?>, s1_2> DEFAULTS = new ConcurrentHashMap<>();

    protected static <T extends s1_2> T register(Class<T> type, T defaultInstance) {
        defaultInstance.makeImmutable();
        DEFAULTS.put(type, defaultInstance);
        return defaultInstance;
    }

    /** The default instance of a message class. */
    public static <T extends s1_2> T d(Class<T> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        T instance = type.cast(DEFAULTS.get(type));
        if (instance == null) {
            throw new IllegalStateException("Unable to get default instance for: " + type.getName());
        }
        return instance;
    }

    /** The message's dynamic method (message info, builders); this runtime has none. */
    public Object zzl(int method, Object arg0, Object arg1) {
        // Throws for every method id, unlike generated GeneratedMessageLite code, whose dynamic
        // method returns the default instance, a new builder or the message info.
        throw new UnsupportedOperationException("No dynamic method " + method + " in " + getClass().getName());
    }

    @Override
    public u1_2 zzbJ() {
        return d(getClass());
    }

    /** A mutable copy: same values, lists copied. */
    public s1_2 mutableCopy() {
        try {
            s1_2 copy = (s1_2) clone();
            for (Field f : fields()) {
                Object value = f.get(copy);
                if (value instanceof List) {
                    f.set(copy, new ArrayList<>((List<?>) value));
                }
            }
            return copy;
        } catch (CloneNotSupportedException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Freezes the lists, so a built message no longer changes. */
    public void makeImmutable() {
        try {
            for (Field f : fields()) {
                Object value = f.get(this);
                if (value instanceof List) {
                    // Swaps in an unmodifiable copy, so lists fetched before freezing stay
                    // changeable; protobuf freezes its own list objects in place instead.
                    f.set(this, Collections.unmodifiableList(new ArrayList<>((List<?>) value)));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (Field f : getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    @Override
    public int zzbr() {
        // Re-encodes on every call; GeneratedMessageLite caches the serialized size.
        return encode().length;
    }

    @Override
    public k1_2 zzbn() {
        return new j1_2(encode());
    }

    private byte[] encode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int number = 0;
        try {
            for (Field f : fields()) {
                number++;
                Object value = f.get(this);
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        writeValue(out, number, item);
                    }
                } else if (value != null && !isDefault(value)) {
                    writeValue(out, number, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static boolean isDefault(Object value) {
        return (value instanceof Number && ((Number) value).doubleValue() == 0)
                || Boolean.FALSE.equals(value) || "".equals(value);
    }

    private static void writeValue(ByteArrayOutputStream out, int number, Object value) {
        if (value instanceof Double) {
            writeVarint(out, (number << 3) | 1);
            long bits = Double.doubleToRawLongBits((Double) value);
            for (int i = 0; i < 8; i++) {
                out.write((int) (bits >>> (8 * i)) & 0xFF);
            }
        } else if (value instanceof Number || value instanceof Boolean) {
            writeVarint(out, number << 3);
            writeVarint(out, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
        } else {
            byte[] bytes = value instanceof s1_2 ? ((s1_2) value).encode()
                    : String.valueOf(value).getBytes(StandardCharsets.UTF_8);
            writeVarint(out, (number << 3) | 2);
            writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    @Override
    public boolean equals(Object o) {
        // Compares encoded bytes; GeneratedMessageLite compares field by field through the
        // message's schema and caches its hash code.
        return o != null && o.getClass() == getClass() && zzbn().equals(((s1_2) o).zzbn());
    }

    @Override
    public int hashCode() {
        return zzbn().hashCode();
    }
}
