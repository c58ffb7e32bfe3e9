// Stand-in for the measurement script runtime's function value: a name, its properties, and the call its subclass
// runs.
package app.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFunction implements Event, ValueMap {
    public final String name;
    public final Map<String, Event> properties = new HashMap<>();

    public BaseFunction(String name) {
        this.name = name;
    }

    public abstract Event call(EventStore store, List params);

    @Override
    public boolean hasValue(String key) {
        return properties.containsKey(key);
    }

    @Override
    public Event getValue(String key) {
        Event value = properties.get(key);
        return value == null ? UNDEFINED : value;
    }

    @Override
    public void putValue(String key, Event value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public Event zzd() {
        return this;
    }

    @Override
    public String zzi() {
        return name;
    }
}
