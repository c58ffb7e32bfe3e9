// Stand-in for ExoPlayer's obfuscated MediaSourceEventListener (ExoPlayer is not served on Maven
// Central); a_2 is the window index and period id an event is dispatched for.
package com.google.android.exoplayer2.source;

import mediasource.MediaLoadData;

public interface l_2 {
    void onDownstreamFormatChanged(int windowIndex, k_2.a_2 mediaPeriodId, MediaLoadData mediaLoadData);

    final class a_2 {
        public final int a;
        public final k_2.a_2 b;

        public a_2(int windowIndex, k_2.a_2 mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}
