// Stand-in for the media player's AudioListener as the Mobile Ads SDK copy names it: told of volume changes.
package app.ads.core;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
