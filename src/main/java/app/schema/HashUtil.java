/*
 * Computes a 64-bit hash of a byte array, choosing a path by length: up to 16 bytes, 17 to 32, 33
 * to 64, and longer inputs walked in 64-byte blocks. Words are read little-endian through
 * readLongLE and readIntLE. Each non-empty input is mixed by hashLen16 or shiftMix before
 * returning. For long inputs, weakHashLen32WithSeeds updates two-word state arrays in place from
 * block to block.
 */
package app.schema;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class HashUtil {

  /**
   * Runs two rounds of xor, multiply by mul, and fold down the top 17 bits; callers derive mul
   * from the length, e.g. length 10 adds 20 to the base constant.
   */
  public static long hashLen16(long u, long v, long mul) {
    long a = (u ^ v) * mul;
    a ^= (a >>> 47);

    long b = (v ^ a) * mul;
    b ^= (b >>> 47);
    b *= mul;
    return b;
  }

  // Writes the two resulting words into output.
  public static void weakHashLen32WithSeeds(
      byte[] s, int pos, long acc, long acc1, long[] output) {
    // Reads 32 bytes from pos, so pos + 32 must not pass the array end; callers pass their state
    // array as output, so each call overwrites it in place.
    long w = readLongLE(s, pos);
    long x = readLongLE(s, pos + 8);
    long y = readLongLE(s, pos + 16);
    long z = readLongLE(s, pos + 24);

    acc += w;
    acc1 = Long.rotateRight(acc1 + acc + z, 21);
    long c = acc;
    acc += x;
    acc += y;
    acc1 += Long.rotateRight(acc, 44);

    output[0] = acc + z;
    output[1] = acc1 + c;
  }

  /**
   * Masking each byte with 0xff stops sign extension; bytes 01 00 00 80 give 0x80000001, a
   * negative int, which hash64 masks back to an unsigned long.
   */
  public static int readIntLE(byte[] data, int pos) {
    int b1 = (((int) data[pos]) & 0xff);
    int b2 = ((int) data[pos + 1]) & 0xff;
    int b3 = ((int) data[pos + 2]) & 0xff;
    int b4 = ((int) data[pos + 3]) & 0xff;
    return b1 | b2 << 8 | b3 << 16 | b4 << 24;
  }

  /**
   * ByteBuffer.wrap throws IndexOutOfBoundsException when fewer than 8 bytes follow pos;
   * little-endian order makes bytes 01 00 00 00 00 00 00 00 read as 1.
   */
  public static long readLongLE(byte[] data, int pos) {
    ByteBuffer bb = ByteBuffer.wrap(data, pos, 8);
    bb.order(ByteOrder.LITTLE_ENDIAN);
    return bb.getLong();
  }

  /** Computes a 64-bit CityHash-style hash of the whole array. */
  public static long hash64(byte[] s) {
    long u;
    long v;
    long x;
    int len = s.length;
    int start = 0;
    if (len < start || len > s.length) {
      throw new IndexOutOfBoundsException(
          "Out of bound index with offput: "
              + start
              + " and length: "
              + len);
    }
    if (len <= 32) {
      if (len <= 16) {
        // Uses the first and last 8 bytes, which overlap below 16; for 12 bytes they cover indices
        // 0-7 and 4-11.
        if (len >= 8) {
          long mul = -7286425919675154353L + (len << 1);
          long a = readLongLE(s, start) + -7286425919675154353L;
          long b = readLongLE(s, start + len - 8);
          long c = Long.rotateRight(b, 37) * mul + a;
          long d = (Long.rotateRight(a, 25) + b) * mul;
          return hashLen16(c, d, mul);
        }
        // Lengths 4 to 7 use the first and last 4 bytes as unsigned values, again overlapping
        // below 8.
        if (len >= 4) {
          return hashLen16(len + ((readIntLE(s, start) & 4294967295L) << 3),
              readIntLE(s, (start + len) - 4) & 4294967295L,
              -7286425919675154353L + (len << 1));
        }
        // Lengths 1 to 3 take the first, middle (len >> 1) and last byte; for one byte, index 0
        // serves all three.
        if (len > 0) {
          long a = ((long) (s[start] & 255)) + ((long) ((s[(len >> 1) + start] & 255) << 8));
          return shiftMix((len + (((long) (s[(start + len) - 1] & 255)) << 2))
              * -4348849565147123417L
              ^ (a * -7286425919675154353L))
              * -7286425919675154353L;
        }
        return -7286425919675154353L;
      }
      long mul;
      long a;
      long b;
      long c;
      // For 17 to 32 bytes, mixes the first two and last two 8-byte words, which overlap when len
      // is under 32.
      mul = -7286425919675154353L + (len << 1);
      a = readLongLE(s, start) * -5435081209227447693L;
      b = readLongLE(s, start + 8);
      c = readLongLE(s, (start + len) - 8) * mul;
      x = -7286425919675154353L * readLongLE(s, (start + len) - 16);
      u = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + x;
      v = a + Long.rotateRight(b + -7286425919675154353L, 18) + c;
      return hashLen16(u, v, mul);
    }
    // For 33 to 64 bytes, repeats the 17-32 mix, then folds in the words at 16, 24, len - 32 and
    // len - 24 together with that first result h.
    if (len <= 64) {
      long a;
      long b;
      long c;
      long mul = -7286425919675154353L + (len << 1);
      a = readLongLE(s, start) * -7286425919675154353L;
      b = readLongLE(s, start + 8);
      c = readLongLE(s, (start + len) - 8) * mul;
      x = -7286425919675154353L * readLongLE(s, (start + len) - 16);
      u = Long.rotateRight(a + b, 43) + Long.rotateRight(c, 30) + x;
      v = a + Long.rotateRight(b + -7286425919675154353L, 18) + c;
      long h = hashLen16(u, v, mul);
      b = readLongLE(s, start + 16) * mul;
      c = readLongLE(s, start + 24);
      long d = (readLongLE(s, (start + len) - 32) + u) * mul;
      long e = (readLongLE(s, (start + len) - 24) + h) * mul;
      return hashLen16(Long.rotateRight(d, 30) + Long.rotateRight(b + c, 43) + e,
          Long.rotateRight(c + a, 18) + b + d, mul);
    }

    long y = 2480279821605975764L;
    long z = 1390051526045402406L;
    long[] vHash = new long[2];
    long[] wHash = new long[2];
    x = readLongLE(s, start) + 95310865018149119L;
    int last = len - 1;
    // end is the last 64-byte boundary below len and last64 equals len - 64; for len 100, end is
    // 64, lastRemainder 35 and last64 36, so the final pass rereads bytes 36-99. Since len exceeds
    // 64, end is at least 64 and pos always reaches it.
    int end = start + ((last / 64) << 6);
    int lastRemainder = last & 63;
    int last64 = end + lastRemainder - 63;
    int pos = start;
    while (true) {
      long x1 =
          Long.rotateRight(x + y + vHash[0] + readLongLE(s, pos + 8), 37) * -5435081209227447693L;
      long y1 = Long.rotateRight(y + vHash[1] + readLongLE(s, pos + 48), 42) * -5435081209227447693L;
      x1 ^= wHash[1];
      y = vHash[0] + readLongLE(s, pos + 40) + y1;
      // x and z swap roles after every 64-byte block
      x = Long.rotateRight(z + wHash[0], 33) * -5435081209227447693L;
      weakHashLen32WithSeeds(s, pos, vHash[1] * -5435081209227447693L, x1 + wHash[0], vHash);
      weakHashLen32WithSeeds(s, pos + 32, wHash[1] + x, y + readLongLE(s, pos + 16), wHash);
      pos += 64;
      // After the last full block, one more round covers the final 64 bytes, with a multiplier
      // built from the low byte of x1 and the tail length added into wHash[0].
      if (pos == end) {
        long mul = -5435081209227447693L + ((x1 & 0xffL) << 1);
        wHash[0] += lastRemainder;
        vHash[0] += wHash[0];
        wHash[0] += vHash[0];
        long x2 = Long.rotateRight(x + y + vHash[0] + readLongLE(s, last64 + 8), 37) * mul;
        long y2 = Long.rotateRight(y + vHash[1] + readLongLE(s, last64 + 48), 42) * mul;
        x2 ^= wHash[1] * 9L;
        y2 += vHash[0] * 9L + readLongLE(s, last64 + 40);
        long z2 = Long.rotateRight(x1 + wHash[0], 33) * mul;
        weakHashLen32WithSeeds(s, last64, vHash[1] * mul, x2 + wHash[0], vHash);
        weakHashLen32WithSeeds(s, last64 + 32, wHash[1] + z2, y2 + readLongLE(s, last64 + 16), wHash);
        return hashLen16(
            shiftMix(y2) * -4348849565147123417L + hashLen16(vHash[0], wHash[0], mul) + x2,
            hashLen16(vHash[1], wHash[1], mul) + z2, mul);
      }
      // Carries this block's x1 into the next block's x.
      z = x1;
    }
  }

  /**
   * Folds the top 17 bits into the low bits.
   */
  private static long shiftMix(long val) {
    return val ^ (val >>> 47);
  }
}
