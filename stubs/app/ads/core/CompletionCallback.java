// Stand-in for Guava's FutureCallback as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface CompletionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
