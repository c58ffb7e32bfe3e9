// Stand-in for the Mobile Ads SDK's bundle of a context with its ad-unit settings.
package client;

import android.content.Context;

import app.ads.core.Settings2;

public class ContextBundle {
    public final Context context;
    public final Settings2 settings;

    public ContextBundle(Context context, Settings2 settings) {
        this.context = context;
        this.settings = settings;
    }
}
