// Stand-in for the Mobile Ads SDK's pipeline stage base (a stage number).
package app.ads.core;

public abstract class StageBase {
    public final int stage;

    protected StageBase(int stage) {
        this.stage = stage;
    }
}
