// Stand-in for one of the Mobile Ads SDK's ad event listener interfaces.
package app.ads.core;

public interface SignalListener {
    void onSignalsCollected(Request request);

    void onFailure(Result result);
}
