package events;

import java.util.concurrent.Executor;

/**
 * An event bus that decouples producers from consumers via a mechanism that supports
 * publish/subscribe semantics.
 */
public interface EventBus {

    /**
     * Subscribe (register) an event handler to the event bus to receive future events of a specific type.
     * Event handling is performed via the provided executor.
     *
     * @param eventClass the class of events of interest to the handler.
     * @param executor   the executor used to execute the handler.
     * @param handler    the event handler used to handle future events.
     * @param <T>        the subtype of event handled by the handler method.
     */
    public <T> void subscribe(Class<T> eventClass, Executor executor, EventHandler<? super T> handler);

    /**
     * Subscribe (register) an event handler to the event bus to receive future events of a specific type.
     *
     * @param eventClass the class of events of interest to the handler.
     * @param handler    the event handler used to handle future events.
     * @param <T>        the subtype of event handled by the handler method.
     */
    public <T> void subscribe(Class<T> eventClass, EventHandler<? super T> handler);

}
