/*
 * Wraps a set of executor-bound LoadListeners in a ListenerSetHolder. get needs setProvider to be
 * a SetInstanceFactory, while the static create builds a holder from a set the caller already has.
 */
package app.ads.core;

import java.util.Set;

public final class ProcessorSetProvider implements InstanceFactory<ListenerSetHolder> {
    public final InstanceProvider<Set<ExecutorBound<LoadListener>>> setProvider;

    public ProcessorSetProvider(InstanceProvider<Set<ExecutorBound<LoadListener>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final ListenerSetHolder get() {
        return create((Set<ExecutorBound<LoadListener>>) ((SetInstanceFactory) this.setProvider).get());
    }

    public static ListenerSetHolder create(Set<ExecutorBound<LoadListener>> providers) {
        return new ListenerSetHolder(providers);
    }
}
