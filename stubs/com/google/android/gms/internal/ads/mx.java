// Stand-in for the media player's AnalyticsCollector as obfuscated in the Mobile Ads SDK: keeps its listeners; the
// events it is told of are not analysed here.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CopyOnWriteArraySet;

import app.ads.core.PlaybackAnalyticsListener;

public class mx {
    public final CopyOnWriteArraySet<PlaybackAnalyticsListener> listeners = new CopyOnWriteArraySet<>();

    public void zzN(PlaybackAnalyticsListener listener) {
        listeners.add(listener);
    }

    public void zzO(PlaybackAnalyticsListener listener) {
        listeners.remove(listener);
    }

    public void zzQ() {
    }

    public void zzS() {
    }

    public void zzT(float volume) {
    }

    public void zzU(int width, int height) {
    }
}
