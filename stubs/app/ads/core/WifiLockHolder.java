// Stand-in for the media player's WifiLockManager as the Mobile Ads SDK copy names it; the copy leaves it off, so it
// takes no lock.
package app.ads.core;

import android.content.Context;

public final class WifiLockHolder {
    public final Context context;

    public WifiLockHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
