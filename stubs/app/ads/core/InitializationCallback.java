// Stand-in for the Mobile Ads SDK's adapter initialization callback.
package app.ads.core;

public interface InitializationCallback {
}
