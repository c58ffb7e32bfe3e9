// Stand-in for play-services-base's tracker of unfinished API calls: a call leaves it when released.
package app.apiclient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ApiCallTracker {
    public final Set<com.google.android.gms.common.api.internal.b_2<?, ?>> calls =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    public final ReleaseCallback releaseCallback = calls::remove;

    /** Called when a tracked call is done. */
    public interface ReleaseCallback {
        void release(com.google.android.gms.common.api.internal.b_2<?, ?> call);
    }
}
