/*
 * Records each event in the given store under the fixed name and returns that same store.
 */
package app.measurement;

public final class EventRecorder implements EventFactory {
  public final EventStore store;
  public final String name;

  @Override
  public final EventStore newEvent(Event event) {
    store.record(name, event);
    return store;
  }

  public EventRecorder(EventStore eventStore, String str) {
    store = eventStore;
    name = str;
  }
}
