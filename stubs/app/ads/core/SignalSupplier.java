// Stand-in for the Mobile Ads SDK's supplier of a signal future.
package app.ads.core;

public interface SignalSupplier<T> {
    SignalFuture<T> createBundleFuture();
}
