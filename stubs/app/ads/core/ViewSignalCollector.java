// Stand-in for the Mobile Ads SDK's view signal collector: the size and visibility of the ad view, as JSON.
package app.ads.core;

import android.content.Context;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewSignalCollector {
    private ViewSignalCollector() {}

    public static JSONObject collect(Context context, View view, com.google.android.gms.internal.ads.xj_2 session) {
        JSONObject signals = new JSONObject();
        if (view == null) {
            return signals;
        }
        try {
            signals.put("width", view.getWidth());
            signals.put("height", view.getHeight());
            signals.put("shown", view.isShown());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return signals;
    }
}
