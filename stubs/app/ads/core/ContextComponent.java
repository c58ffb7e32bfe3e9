// Stand-in for the Mobile Ads SDK's component built around the application context.
package app.ads.core;

import android.content.Context;

public class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
