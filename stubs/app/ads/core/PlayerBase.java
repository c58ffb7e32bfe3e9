// Stand-in for the media player's BasePlayer as the Mobile Ads SDK copy names it.
package app.ads.core;

public abstract class PlayerBase {
}
