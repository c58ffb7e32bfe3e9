// Stand-in for the media player's DataSpec as the Mobile Ads SDK copy names it.
package app.ads.core;

public class TransferSpec {
}
