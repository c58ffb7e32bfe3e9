/*
 * Reads an HTTP header block line by line from an okio source and collects the lines leniently
 * into okhttp Headers, stopping at the blank line that ends the block. All lines share one budget
 * that starts at 262144. readLine passes the remaining budget to readUtf8LineStrict as its limit
 * and subtracts each line's length, so an oversized block ends in an okio exception rather than
 * reading without bound.
 */
package app.http;

import okio.BufferedSource;

import java.io.IOException;

import okhttp3.Headers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderReader {
    public final BufferedSource source;
    // Bytes still allowed for the remaining header lines
    public long headerLimit;

    static {
        new Companion(null);
    }

    public HeaderReader(BufferedSource bufferedSource) {
        Intrinsics.checkNotNullParameter(bufferedSource, "source");
        this.source = bufferedSource;
        this.headerLimit = 262144;
    }

    public final String readLine() throws IOException {
        String readUtf8LineStrict = this.source.readUtf8LineStrict(this.headerLimit);
        this.headerLimit -= readUtf8LineStrict.length();
        return readUtf8LineStrict;
    }

    public final Headers readHeaders() throws IOException {
        Headers.Builder headersBuilder = new Headers.Builder();
        while (true) {
            String readLine = readLine();
            // An empty line marks the end of the headers and is not added to the builder.
            if (readLine.length() == 0) {
                return headersBuilder.build();
            }
            headersBuilder.addLenient$okhttp(readLine);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
