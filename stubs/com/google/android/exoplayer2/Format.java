// Stand-in for ExoPlayer's Format (ExoPlayer is not served on Maven Central): the media type of a
// track, with the codecs string.
package com.google.android.exoplayer2;

public final class Format {
    public final String sampleMimeType;
    public final String codecs;

    public Format(String sampleMimeType, String codecs) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
    }
}
