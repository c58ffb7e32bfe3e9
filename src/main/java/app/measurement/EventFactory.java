/*
 * Declares how an EventStore is produced from an Event; ScopedEventFactory implements it.
 */
package app.measurement;

public interface EventFactory {
    EventStore newEvent(Event params);
}
