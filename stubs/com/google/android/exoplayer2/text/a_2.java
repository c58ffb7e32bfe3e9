// Stand-in for ExoPlayer's obfuscated subtitle decoder base (ExoPlayer is not served on Maven Central):
// keeps the output buffers handed back to it for reuse.
package com.google.android.exoplayer2.text;

import java.util.ArrayDeque;

import subtitles.SubtitleOutputBuffer;

public class a_2 {
    private final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        availableOutputBuffers.add(outputBuffer);
    }
}
