// Stand-in for Guava's ListenableFuture as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface ObservableFuture<T> extends com.google.common.util.concurrent.ListenableFuture<T> {
}
