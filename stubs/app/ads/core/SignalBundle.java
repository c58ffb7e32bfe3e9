// Stand-in for the Mobile Ads SDK's bundle of collected signals kept for a request.
package app.ads.core;

public class SignalBundle {
}
