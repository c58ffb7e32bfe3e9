/*
 * Abstract binder stub base for the install referrer service interface h_2. asInterface turns an
 * IBinder into an h_2. It returns the same-process object registered under the service descriptor
 * when there is one; otherwise it wraps the binder in a new g_2.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;

public abstract class InstallReferrerStub extends com.google.android.gms.internal.measurement.f_2 implements com.google.android.gms.internal.measurement.h_2
{

    protected InstallReferrerStub() {
        super(null);
    }

    public static com.google.android.gms.internal.measurement.h_2 asInterface(IBinder binder) {
        // For a binder from another process this lookup returns null, which sends control to the
        // g_2 branch; a null binder throws NullPointerException.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        if (queryLocalInterface instanceof com.google.android.gms.internal.measurement.h_2) {
            return (com.google.android.gms.internal.measurement.h_2) queryLocalInterface;
        }
        return new com.google.android.gms.internal.measurement.g_2(binder);
    }

}
