// Stand-in for the media player's SimpleExoPlayer.Builder as the Mobile Ads SDK copy names it: the parts a player is
// built from.
package app.ads.core;

import android.content.Context;
import android.os.Looper;

public final class PlayerBuilder {
    public final Context context;
    public Object renderersFactory = new DefaultRendererSource();
    public Object trackSelector;
    public Object mediaSourceFactory;
    public Object loadControl;
    public Object bandwidthMeter;
    public Object seekParameters;
    public Object speedControl;
    public com.google.android.gms.internal.ads.mx analyticsCollector = new com.google.android.gms.internal.ads.mx();
    public PlaybackAudioAttributes audioAttributes = new PlaybackAudioAttributes();
    public SystemClockSource clock = SystemClockSource.DEFAULT;
    public Looper looper;

    public PlayerBuilder(Context context) {
        this.context = context;
        Looper current = Looper.myLooper();
        this.looper = current != null ? current : Looper.getMainLooper();
    }
}
