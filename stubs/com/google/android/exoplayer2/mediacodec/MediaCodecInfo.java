// Stand-in for ExoPlayer's MediaCodecInfo (ExoPlayer is not served on Maven Central): a decoder
// and the media type it handles. No platform codec is queried here: a format is supported when its
// type is the decoder's.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.Format;

public final class MediaCodecInfo {
    public final String name;
    public final String mimeType;

    public MediaCodecInfo(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public boolean isFormatSupported(Format format) throws MediaCodecUtil.DecoderQueryException {
        if (format.sampleMimeType == null) {
            throw new MediaCodecUtil.DecoderQueryException(new IllegalArgumentException("No sample type"));
        }
        return format.sampleMimeType.equals(mimeType);
    }
}
