// Stand-in for Dagger's SetFactory as the Mobile Ads SDK copy names it: a set gathered from its providers.
package app.ads.core;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SetInstanceFactory<T> implements InstanceFactory<Set<T>> {
    private final List<InstanceProvider<T>> providers;

    public SetInstanceFactory(List<InstanceProvider<T>> providers) {
        this.providers = providers;
    }

    @Override
    public Set<T> get() {
        Set<T> set = new LinkedHashSet<>();
        for (InstanceProvider<T> provider : providers) {
            set.add(Checks.checkNotNull(provider.get()));
        }
        return set;
    }
}
