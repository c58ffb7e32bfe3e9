// Stand-in for clearcut's obfuscated ByteString: an immutable byte sequence.
package com.google.android.gms.internal.clearcut;

public class f_2 {
    private final byte[] bytes;

    public f_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte zzj(int index) {
        return bytes[index];
    }
}
