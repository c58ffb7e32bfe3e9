// Stand-in for ExoPlayer's obfuscated AudioRendererEventListener (ExoPlayer is not served on Maven
// Central); a_2 is its event dispatcher, holding the listener (null when there is none).
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.k_2;

import decoder.DecoderReuseEvaluation;

public interface b_2 {
    void onAudioInputFormatChanged(k_2 format, DecoderReuseEvaluation decoderReuseEvaluation);

    final class a_2 {
        public final b_2 b;

        public a_2(b_2 listener) {
            this.b = listener;
        }
    }
}
