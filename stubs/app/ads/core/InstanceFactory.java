// Stand-in for Dagger's Factory (dagger.internal.Factory) as the Mobile Ads SDK copy names it.
package app.ads.core;

public interface InstanceFactory<T> extends InstanceProvider<T> {
}
