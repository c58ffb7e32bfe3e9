// Stand-in for the media player's video frame metadata listener as the Mobile Ads SDK copy names it.
package app.ads.core;

public final class FrameMetadataListener {
}
