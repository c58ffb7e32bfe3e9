// Stand-in for the Mobile Ads SDK's service locator: the store that keeps collected signal bundles by request id.
package core;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ads.core.Settings2;
import app.ads.core.SignalBundle;

public final class ServiceLocator {
    private static final SignalStore SIGNAL_STORE = new SignalStore();

    private ServiceLocator() {}

    public static SignalStore getSignalStore() {
        return SIGNAL_STORE;
    }

    /** Collected signal bundles by request id. */
    public static final class SignalStore {
        public final Map<String, SignalBundle> bundles = new ConcurrentHashMap<>();

        public void store(Context context, Settings2 settings, String requestId, SignalBundle bundle) {
            bundles.put(requestId, bundle);
        }
    }
}
