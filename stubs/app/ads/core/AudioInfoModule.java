// Stand-in for the Mobile Ads SDK's Dagger module holding the audio state signal.
package app.ads.core;

public class AudioInfoModule {
    public AudioInfo audioInfo;
}
