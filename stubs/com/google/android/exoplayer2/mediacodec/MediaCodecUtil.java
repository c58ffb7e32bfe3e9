// Stand-in for ExoPlayer's MediaCodecUtil (ExoPlayer is not served on Maven Central): only the
// decoder scoring callback and the query failure it may meet.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public interface ScoreProvider<T> {
        int getScore(T t);
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
