// Stand-in for the Mobile Ads SDK's flag registry: a flag reads its set value, else its default (no server
// configuration reaches the app).
package app.ads.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static ConfigRegistry instance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(ConfigFlags.Flag<T> flag) {
        Object value = values.get(flag.name);
        return value == null ? flag.defaultValue : (T) value;
    }
}
