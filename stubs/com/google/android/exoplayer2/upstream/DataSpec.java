// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served): only the members the app calls.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/**
 * Holds a request's uri, body, position, length and flags; unlike ExoPlayer's DataSpec, toString
 * leaves out the cache key.
 */
public final class DataSpec {
    public static final int FLAG_ALLOW_GZIP = 1;

    public final Uri uri;
    public final byte[] httpBody;
    public final long position;
    public final long length;
    public final int flags;

    public DataSpec(Uri uri, long position, long length) {
        this(uri, null, position, length, 0);
    }

    public DataSpec(Uri uri, byte[] httpBody, long position, long length, int flags) {
        this.uri = uri;
        this.httpBody = httpBody;
        this.position = position;
        this.length = length;
        this.flags = flags;
    }

    public boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }

    @Override
    public String toString() {
        return "DataSpec[" + uri + ", " + position + ", " + length + ", " + flags + "]";
    }
}
