// Stand-in for ExoPlayer's AnalyticsCollector (ExoPlayer is not served on Maven Central): keeps the
// current queue of media periods and the one being read.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.source.k_2;

import java.util.List;

public class AnalyticsCollector {
    private List<k_2.a_2> mediaPeriodQueue;
    private k_2.a_2 readingMediaPeriod;

    public void updateMediaPeriodQueueInfo(List<k_2.a_2> queue, k_2.a_2 readingPeriod) {
        this.mediaPeriodQueue = queue;
        this.readingMediaPeriod = readingPeriod;
    }
}
