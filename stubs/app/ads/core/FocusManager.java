// Stand-in for the media player's AudioFocusManager as the Mobile Ads SDK copy names it. The copy hands it no audio
// attributes, so it never takes focus: play requests pass (1), others do not play (-1), the volume stays whole.
package app.ads.core;

import android.content.Context;
import android.os.Handler;

public final class FocusManager {
    public FocusManager(Context context, Handler handler, ComponentListener listener) {
    }

    public float getVolumeMultiplier() {
        return 1.0f;
    }

    public int updateAudioFocus(boolean playWhenReady, int playbackState) {
        return playWhenReady ? 1 : -1;
    }

    public void release() {
    }
}
