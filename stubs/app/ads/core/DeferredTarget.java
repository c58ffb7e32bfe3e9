// Stand-in for the Mobile Ads SDK's deferred action target (run later by DelegatingRunnable).
package app.ads.core;

public interface DeferredTarget {
    void perform();
}
