// Stand-in for ExoPlayer's obfuscated Util (ExoPlayer is not served on Maven Central).
package com.google.android.exoplayer2.util;

public final class d_2 {
    /** Returns the value unchanged, as non-null for the caller. */
    public static <T> T castNonNull(T value) {
        return value;
    }
}
