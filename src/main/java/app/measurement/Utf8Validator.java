/*
 * Checks whether bytes[start, limit) is well-formed UTF-8 by comparing signed byte values.
 * Continuation bytes must be at most -65 (0xBF). Lead bytes below -62 are rejected, and the three-
 * and four-byte checks exclude overlong forms, surrogates and code points above U+10FFFF. A lone
 * two-byte lead at the end fails. A three- or four-byte sequence cut off at limit is passed to
 * BackgroundApplier.checkRemaining, and the input counts as valid only when that returns 0.
 */
package app.measurement;

public final class Utf8Validator implements Utf8Processor {
    public Utf8Validator(int i) {
    }

    public boolean isValidUtf8(byte[] bytes, int start, int limit) {
        boolean valid = false;
        int next = start;
        // Fast path: non-negative signed bytes are ASCII and need no decoding.
        while (next < limit && bytes[next] >= (byte) 0) {
            next++;
        }
        int pos = next;
        while (pos < limit) {
            next = pos + 1;
            byte b = bytes[pos];
            if (b < (byte) 0) {
                // b < -32 covers leads 0xC0..0xDF and also stray continuation bytes 0x80..0xBF,
                // which the -62 check rejects along with overlong C0 and C1.
                if (b < (byte) -32) {
                    if (next >= limit) {
                        // b is negative here, so this returns false: the two-byte lead has no
                        // following byte.
                        if (b == (byte) 0) {
                            valid = true;
                        }
                        return valid;
                    } else if (b < (byte) -62) {
                        return false;
                    } else {
                        pos = next + 1;
                        if (bytes[next] > (byte) -65) {
                            return false;
                        }
                    }
                } else if (b >= (byte) -16) {
                    // Four-byte lead (0xF0..0xFF) with fewer than three bytes after it.
                    if (next >= limit - 2) {
                        int remaining = BackgroundApplier.checkRemaining(bytes, next, limit);
                        if (remaining == 0) {
                            valid = true;
                        }
                        return valid;
                    } else {
                        pos = next + 1;
                        next = bytes[next];
                        // Nonzero for leads above F4, for F0 followed by 80..8F (overlong), and
                        // for F4 followed by 90..BF (beyond U+10FFFF); for F0 90, 0 + (-112 + 112)
                        // gives 0, which passes.
                        if (next > -65 || (((b << 28) + (next + 112)) >> 30) != 0) {
                            return false;
                        }
                        next = pos + 1;
                        if (bytes[pos] > (byte) -65) {
                            return false;
                        }
                        pos = next + 1;
                        if (bytes[next] > (byte) -65) {
                            return false;
                        }
                    }
                } else if (next >= limit - 1) {
                    int remaining = BackgroundApplier.checkRemaining(bytes, next, limit);
                    if (remaining == 0) {
                        valid = true;
                    }
                    return valid;
                } else {
                    pos = next + 1;
                    next = bytes[next];
                    // Rejects E0 followed by 80..9F (overlong), ED followed by A0..BF (UTF-16
                    // surrogates), and a second or third byte that is not a continuation byte.
                    if (next > -65 || ((b == (byte) -32 && next < -96) || ((b == (byte) -19 && next >= -96) || bytes[pos] > (byte) -65))) {
                        return false;
                    }
                    pos++;
                }
            } else {
                // An ASCII byte after the first multibyte sequence advances by one.
                pos = next;
            }
        }
        return true;
    }
}
