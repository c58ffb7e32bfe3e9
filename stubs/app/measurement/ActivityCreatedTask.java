// Stand-in for the measurement SDK's tasks for activity creation and state saving, sent to the dynamite service.
package app.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.e0_2;

public final class ActivityCreatedTask extends e0_2 {
    private final ActivityLifecycleListener listener;
    private final Activity activity;
    private final Bundle savedInstanceState;
    private final BundleFuture receiver;

    public ActivityCreatedTask(ActivityLifecycleListener listener, Bundle savedInstanceState, Activity activity) {
        super(listener.executor, true);
        this.listener = listener;
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        this.receiver = null;
    }

    public ActivityCreatedTask(ActivityLifecycleListener listener, Activity activity, BundleFuture receiver) {
        super(listener.executor, true);
        this.listener = listener;
        this.activity = activity;
        this.savedInstanceState = null;
        this.receiver = receiver;
    }

    @Override
    public void zza() throws RemoteException {
        if (receiver == null) {
            Preconditions.checkNotNull(listener.executor.service)
                    .onActivityCreated(ObjectWrapper.wrap(activity), savedInstanceState, r);
        } else {
            Preconditions.checkNotNull(listener.executor.service)
                    .onActivitySaveInstanceState(ObjectWrapper.wrap(activity), receiver, r);
        }
    }
}
