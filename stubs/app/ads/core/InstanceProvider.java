// Stand-in for javax.inject.Provider as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface InstanceProvider<T> {
    T get();
}
