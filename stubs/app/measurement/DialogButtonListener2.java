// Stand-in for the measurement script runtime's object value: named properties.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public final class DialogButtonListener2 implements Event, ValueMap {
    public final Map<String, Event> properties = new HashMap<>();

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
        DialogButtonListener2 copy = new DialogButtonListener2();
        for (Map.Entry<String, Event> entry : properties.entrySet()) {
            copy.properties.put(entry.getKey(), entry.getValue().zzd());
        }
        return copy;
    }

    @Override
    public String zzi() {
        return "[object Object]";
    }
}
