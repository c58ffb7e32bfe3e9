// Stand-in for the Mobile Ads SDK's holder of a set of listeners with their executors.
package app.ads.core;

import java.util.Set;

public class ListenerSetHolder {
    public final Set<ExecutorBound<LoadListener>> listeners;

    public ListenerSetHolder(Set<ExecutorBound<LoadListener>> listeners) {
        this.listeners = listeners;
    }
}
