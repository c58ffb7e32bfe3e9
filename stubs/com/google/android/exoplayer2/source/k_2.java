// Stand-in for ExoPlayer's obfuscated MediaSource (ExoPlayer is not served on Maven Central); a_2 is
// the id of one media period within it.
package com.google.android.exoplayer2.source;

public interface k_2 {
    final class a_2 {
        public final Object periodUid;

        public a_2(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
