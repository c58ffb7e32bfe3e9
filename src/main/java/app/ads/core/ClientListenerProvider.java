/*
 * On every get call, builds a new ExecutorBound that pairs the listener from listenerProvider with
 * AdExecutors.callback; the ListenerModule argument is not kept.
 */
package app.ads.core;

public final class ClientListenerProvider implements InstanceFactory {
    public final InstanceProvider<ClientListener> listenerProvider;

    public ClientListenerProvider(ListenerModule module, InstanceProvider<ClientListener> provider) {
        this.listenerProvider = provider;
    }

    @Override
    public final Object get() {
        ClientListener listener = this.listenerProvider.get();
        return new ExecutorBound<>(listener, AdExecutors.callback);
    }
}
