/*
 * Task run through the owner that makes one call on the owner's connected measurement service,
 * chosen by the constructor used. The Bundle constructor sets kind 0 to clear a conditional user
 * property, and the Activity constructor sets kind 1 to set the current screen. owner.service has
 * to be set already, because checkNotNull fails on null.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class ServiceCall extends com.google.android.gms.internal.measurement.e0_2 {
    public final AnalyticsExecutor owner;
    public final Object payload;
    public final String name;
    public final String origin;
    // 0: clear a conditional user property, 1: set the current screen
    public final int kind;

    public ServiceCall(AnalyticsExecutor owner, String name, String origin, Bundle bundle) {
        super(owner, true);
        kind = 0;
        this.owner = owner;
        this.name = name;
        this.origin = origin;
        this.payload = bundle;
    }

    public ServiceCall(AnalyticsExecutor owner, Activity activity, String name, String origin) {
        super(owner, true);
        kind = 1;
        this.owner = owner;
        this.payload = activity;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final void zza() throws RemoteException {
        switch (kind) {
            case 0:
                com.google.android.gms.common.internal.Preconditions.checkNotNull(this.owner.service)
                        .clearConditionalUserProperty(name, origin, (Bundle) this.payload);
                break;
            // Any kind other than 0 takes this branch, and the Activity payload is wrapped with
            // ObjectWrapper before it is sent.
            default:
                com.google.android.gms.common.internal.Preconditions.checkNotNull(this.owner.service)
                        .setCurrentScreen(ObjectWrapper.wrap((Activity) this.payload), name, origin, q);
                break;
        }
    }
}
