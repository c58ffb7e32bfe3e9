// Stand-in for Tink's Bytes (com.google.crypto.tink.util.Bytes) as the Mobile Ads SDK copy names it: an immutable byte copy.
package app.ads.core;

import java.util.Arrays;

public final class ImmutableBytes {
    private final byte[] data;

    private ImmutableBytes(byte[] data) {
        this.data = data;
    }

    public static ImmutableBytes copyOf(byte[] data, int start, int len) {
        return new ImmutableBytes(Arrays.copyOfRange(data, start, start + len));
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
