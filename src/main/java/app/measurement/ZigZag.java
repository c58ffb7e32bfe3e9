/*
 * Zig-zag decoding, which maps 0, 1, 2, 3, 4 back to 0, -1, 1, -2, 2.
 */
package app.measurement;

public class ZigZag {
    public static long decodeZigZagLong(long value) {
        // For example, 3 gives -(1) ^ 1 = -2, and 4 gives 0 ^ 2 = 2; the unsigned shift keeps the
        // sign bit from spreading.
        return (-(value & 1)) ^ (value >>> 1);
    }

    public static int decodeZigZagInt(int value) {
        // Same formula applied to 32-bit ints.
        return (-(value & 1)) ^ (value >>> 1);
    }
}
