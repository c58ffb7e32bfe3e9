// Stand-in for the measurement script runtime's scope: named values, a parent scope, and evaluation. Without the
// script interpreter a value evaluates to itself.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public final class EventStore {
    public final EventStore parent;
    public final Map<String, Event> values = new HashMap<>();

    public EventStore(EventStore parent) {
        this.parent = parent;
    }

    public EventStore createChild() {
        return new EventStore(this);
    }

    public EventStore copy() {
        EventStore copy = new EventStore(parent);
        copy.values.putAll(values);
        return copy;
    }

    public Event evaluate(Event expression) {
        return expression;
    }

    public void put(String name, Event value) {
        values.put(name, value);
    }

    public void assign(String name, Event value) {
        values.put(name, value);
    }

    public void record(String name, Event value) {
        EventStore scope = this;
        while (scope != null && !scope.values.containsKey(name)) {
            scope = scope.parent;
        }
        (scope == null ? this : scope).values.put(name, value);
    }
}
