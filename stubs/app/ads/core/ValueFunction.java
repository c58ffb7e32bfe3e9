// Stand-in for Guava's Function as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface ValueFunction<F, T> {
    T apply(F input);
}
