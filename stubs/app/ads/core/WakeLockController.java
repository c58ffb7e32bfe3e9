// Stand-in for the media player's StreamVolumeManager as the Mobile Ads SDK copy names it: the volume bounds of the
// audio stream the player uses.
package app.ads.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

public final class WakeLockController {
    private final AudioManager audioManager;
    private int streamType = AudioManager.STREAM_MUSIC;

    public WakeLockController(Context context, Handler handler, ComponentListener listener) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getMinVolume() {
        return Build.VERSION.SDK_INT >= 28 ? audioManager.getStreamMinVolume(streamType) : 0;
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(streamType);
    }

    public void release() {
    }
}
