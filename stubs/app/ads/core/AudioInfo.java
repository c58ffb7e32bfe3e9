// Stand-in for the Mobile Ads SDK's audio state signal.
package app.ads.core;

public class AudioInfo {
}
