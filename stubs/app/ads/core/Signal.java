// Stand-in for the Mobile Ads SDK's request signal that writes itself into a target (a Bundle here).
package app.ads.core;

public interface Signal<T> {
    void applyTo(T target);
}
