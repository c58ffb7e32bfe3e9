// Stand-in for the media player's TextOutput (cue listener) as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface CueListener {
}
