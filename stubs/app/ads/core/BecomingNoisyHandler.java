// Stand-in for the media player's AudioBecomingNoisyManager as the Mobile Ads SDK copy names it; the copy leaves it
// off, so it registers nothing.
package app.ads.core;

import android.content.Context;
import android.os.Handler;

public final class BecomingNoisyHandler {
    public final Context context;

    public BecomingNoisyHandler(Context context, Handler handler, ComponentListener listener) {
        this.context = context.getApplicationContext();
    }
}
