// Stand-in for the Mobile Ads SDK's ad configuration combined from its source, JSON and extras.
package app.ads.core;

import org.json.JSONObject;

public class CombinedConfig {
    public final ConfigSource source;
    public final JSONObject json;
    public final ConfigExtras extras;

    public CombinedConfig(ConfigSource source, JSONObject json, ConfigExtras extras) {
        this.source = source;
        this.json = json;
        this.extras = extras;
    }
}
