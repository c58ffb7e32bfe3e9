// Stand-in for the media player's DeviceInfo as the Mobile Ads SDK copy names it: playback type and volume bounds.
package app.ads.core;

public final class VolumeRange {
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public VolumeRange(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}
