// Stand-in for the Mobile Ads SDK's source of one signal future.
package app.ads.core;

public interface SignalSource<T> {
    TaskFuture<T> get();
}
