/*
 * Forwards one activity lifecycle callback to a remote measurement service, as a task bound to the
 * listener's executor. The constructor captures the listener, the activity and an integer kind.
 * zza uses the kind to pick which service method to call, and each call passes the activity
 * wrapped by ObjectWrapper together with the inherited field r.
 */
package app.measurement;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityLifecycleDispatcher extends e0_2 {
    /**
     * Selects the callback: 0 started, 1 resumed, 2 paused, 3 stopped, and any other value
     * destroyed.
     */
    public final int kind;
    public final ActivityLifecycleListener component;
    public final Activity activity;

    public ActivityLifecycleDispatcher(ActivityLifecycleListener component, Activity activity, int kind) {
        super(component.executor, true);
        this.kind = kind;
        this.component = component;
        this.activity = activity;
    }

    @Override
    public final void zza() throws RemoteException {
        switch (this.kind) {
            case 0:
                // checkNotNull throws NullPointerException when the executor holds no service, so
                // the callback fails rather than being skipped.
                Preconditions.checkNotNull(this.component.executor.service).onActivityStarted(ObjectWrapper.wrap(this.activity), this.r);
                return;
            case 1:
                Preconditions.checkNotNull(this.component.executor.service).onActivityResumed(ObjectWrapper.wrap(this.activity), this.r);
                return;
            case 2:
                Preconditions.checkNotNull(this.component.executor.service).onActivityPaused(ObjectWrapper.wrap(this.activity), this.r);
                return;
            case 3:
                Preconditions.checkNotNull(this.component.executor.service).onActivityStopped(ObjectWrapper.wrap(this.activity), this.r);
                return;
            // Catches 4 and every unlisted kind, so an unexpected value such as 7 is reported as
            // destroyed.
            default:
                Preconditions.checkNotNull(this.component.executor.service).onActivityDestroyed(ObjectWrapper.wrap(this.activity), this.r);
                return;
        }
    }
}
