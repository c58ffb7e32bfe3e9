// Stand-in for ExoPlayer's obfuscated VideoRendererEventListener (ExoPlayer is not served on Maven
// Central); a_2 is its event dispatcher, holding the listener (null when there is none).
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.k_2;

import decoder.DecoderReuseEvaluation;

public interface d_2 {
    void onVideoInputFormatChanged(k_2 format, DecoderReuseEvaluation decoderReuseEvaluation);

    final class a_2 {
        public final d_2 b;

        public a_2(d_2 listener) {
            this.b = listener;
        }
    }
}
