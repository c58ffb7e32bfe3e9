package events;

/**
 * Handles events published on an {@link EventBus} which the handler has subscribed to.
 *
 * @param <T> the subtype of events handled by the handler method.
 */
public interface EventHandler<T> {
    /**
     * Invoked by the bus; with the executor overload, on that executor.
     */
    void handle(Event<T> event);
}
