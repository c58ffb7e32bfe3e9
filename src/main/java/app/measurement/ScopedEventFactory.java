/*
 * Produces the store returned by the template's copy, with the given Event put under a fixed name.
 */
package app.measurement;

public final class ScopedEventFactory implements EventFactory {
    public final EventStore builder;
    public final String name;

    public ScopedEventFactory(EventStore builder, String str) {
        this.builder = builder;
        this.name = str;
    }

    @Override
    public final EventStore newEvent(Event params) {
        EventStore store = this.builder.copy();
        // The put goes into the copied store rather than into builder, so later calls do not see
        // this event there.
        store.put(this.name, params);
        return store;
    }
}
