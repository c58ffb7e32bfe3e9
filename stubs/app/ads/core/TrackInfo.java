// Stand-in for the media player's Tracks (track groups of the current item) as the Mobile Ads SDK copy names it.
package app.ads.core;

public class TrackInfo {
}
