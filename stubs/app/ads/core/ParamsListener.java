// Stand-in for the Mobile Ads SDK's GMSG parameter listener.
package app.ads.core;

import java.util.Map;

public interface ParamsListener {
    void onUpdate(Map<String, String> params);
}
