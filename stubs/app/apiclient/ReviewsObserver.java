// Stand-in for play-services-base's GoogleApiClient implementation: its clients by key, its call tracker and the
// looper its callbacks run on.
package app.apiclient;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class ReviewsObserver {
    public final ApiCallTracker callTracker = new ApiCallTracker();
    public final Map<com.google.android.gms.common.api.a_2.c_2<?>, com.google.android.gms.common.api.a_2.f_2> clients = new HashMap<>();
    private final Looper looper;

    public ReviewsObserver(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper;
    }
}
