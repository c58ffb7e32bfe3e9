// Stand-in for the media player's AudioAttributes as the Mobile Ads SDK copy names it.
package app.ads.core;

public class PlaybackAudioAttributes {
}
