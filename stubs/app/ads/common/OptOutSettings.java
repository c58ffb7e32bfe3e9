// Stand-in for the Mobile Ads SDK's content-URL opt-out setting.
package app.ads.common;

public class OptOutSettings {
    public boolean optedOut;

    public void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }
}
