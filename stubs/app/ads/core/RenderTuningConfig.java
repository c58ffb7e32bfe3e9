// Stand-in for the media player's LiveConfiguration as the Mobile Ads SDK copy names it (the target offset read here).
package app.ads.core;

public class RenderTuningConfig {
    public long targetOffsetMs;
}
