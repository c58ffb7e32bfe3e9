// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI (Mixpanel, not served): keeps tracked events and people data in memory.
package com.mixpanel.android.mpmetrics;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixpanelAPI {

    private static final Map<String, MixpanelAPI> instances = new HashMap<>();

    public final List<String> trackedEvents = new ArrayList<>();
    public String distinctId;
    private final People people = new People();

    private MixpanelAPI() {
    }

    /**
     * Instances are keyed by token alone; the context and opt-out default are ignored, so tracking
     * is never opted out here.
     */
    public static synchronized MixpanelAPI getInstance(Context context, String token, boolean optOutTrackingDefault) {
        MixpanelAPI api = instances.get(token);
        if (api == null) {
            api = new MixpanelAPI();
            instances.put(token, api);
        }
        return api;
    }

    /**
     * Records only the event name: the properties are dropped and nothing is queued or sent,
     * unlike Mixpanel, which stores the event for upload.
     */
    public void track(String eventName, JSONObject properties) {
        trackedEvents.add(eventName);
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public People getPeople() {
        return people;
    }

    public static class People {
        public final Map<String, Object> properties = new HashMap<>();
        public String distinctId;

        public void identify(String distinctId) {
            this.distinctId = distinctId;
        }

        public void set(String propertyName, Object value) {
            properties.put(propertyName, value);
        }

        public void setMap(Map<String, Object> values) {
            properties.putAll(values);
        }

        public void setOnceMap(Map<String, Object> values) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                if (!properties.containsKey(entry.getKey())) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        }

        public void increment(Map<String, ? extends Number> values) {
            for (Map.Entry<String, ? extends Number> entry : values.entrySet()) {
                Object current = properties.get(entry.getKey());
                double base = current instanceof Number ? ((Number) current).doubleValue() : 0d;
                properties.put(entry.getKey(), base + entry.getValue().doubleValue());
            }
        }
    }
}
