/*
 * Record of five fields converted to and from an integer-keyed map, where key 0 is name, 1
 * timestamp, 2 type, 3 value and 4 extra.
 */
package app.ads.core;

import java.util.HashMap;

public final class SessionRecord extends MapSerializable<Integer, Object> {
    /**
     * The defaults of -1 and E are also what the parsing constructor restores for any key absent
     * from the map.
     */
    public long timestamp = -1;
    public String name = "E";
    public String type = "E";
    public String value = "E";
    public String extra = "E";

    public SessionRecord() {
        super();
    }

    public SessionRecord(String hashMapStr) {
        super();
        // If parsing yields null, every field keeps its default.
        final HashMap<Integer, Object> map = parseMap(hashMapStr);
        if (map != null) {
            name = map.get(0) == null ? "E" : (String) map.get(0);
            // The stored timestamp must be a Long; any other type causes a ClassCastException.
            timestamp = map.get(1) == null ? -1 : (Long) map.get(1);
            type = map.get(2) == null ? "E" : (String) map.get(2);
            value = map.get(3) == null ? "E" : (String) map.get(3);
            extra = map.get(4) == null ? "E" : (String) map.get(4);
        }
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        final HashMap<Integer, Object> map = new HashMap<Integer, Object>();
        map.put(0, name);
        map.put(4, extra);
        map.put(3, value);
        map.put(2, type);
        map.put(1, timestamp);
        return map;
    }
}
