// Stand-in for ExoPlayer's obfuscated MediaPeriodQueue (ExoPlayer is not served on Maven Central): c is
// the analytics collector told about queue changes.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final class p_2 {
    public final AnalyticsCollector c;

    public p_2(AnalyticsCollector analyticsCollector) {
        this.c = analyticsCollector;
    }
}
