// Stand-in for the Mobile Ads SDK's service registry: the background thread its clients run their callbacks on.
package services;

import android.os.HandlerThread;

public final class ServiceRegistry {
    private static HandlerThread threadHelper;

    private ServiceRegistry() {}

    public static synchronized HandlerThread getThreadHelper() {
        if (threadHelper == null) {
            threadHelper = new HandlerThread("AdsBackground");
            threadHelper.start();
        }
        return threadHelper;
    }
}
