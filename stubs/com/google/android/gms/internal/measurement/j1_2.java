// Stand-in for measurement's obfuscated LiteralByteString: a ByteString over a byte array.
package com.google.android.gms.internal.measurement;

public class j1_2 extends k1_2 {
    public final byte[] s;

    public j1_2(byte[] bytes) {
        this.s = bytes;
    }

    @Override
    public int zzd() {
        return s.length;
    }

    @Override
    public byte a(int index) {
        return s[index];
    }
}
