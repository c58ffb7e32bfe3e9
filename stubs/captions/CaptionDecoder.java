// Stand-in for ExoPlayer's CEA caption decoder (ExoPlayer is not served on Maven Central), under the name
// the code uses: keeps the output buffers handed back to it for reuse.
package captions;

import java.util.ArrayDeque;

import subtitles.SubtitleOutputBuffer;

public class CaptionDecoder {
    private final ArrayDeque<CaptionOutputBuffer> availableOutputBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(CaptionOutputBuffer outputBuffer) {
        availableOutputBuffers.add(outputBuffer);
    }

    public static class CaptionOutputBuffer extends SubtitleOutputBuffer {
    }
}
