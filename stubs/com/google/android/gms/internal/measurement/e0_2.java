// Stand-in for measurement's obfuscated SDK task base: stamps wall-clock (r) and elapsed (q) time when created and
// reports a failure of zza() to its owner.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.os.SystemClock;

import app.measurement.AnalyticsExecutor;

public abstract class e0_2 implements Runnable {
    public final long r;
    public final long q;
    public final boolean s;
    private final AnalyticsExecutor owner;

    protected e0_2(AnalyticsExecutor owner, boolean reportErrors) {
        this.owner = owner;
        this.r = System.currentTimeMillis();
        this.q = SystemClock.elapsedRealtime();
        this.s = reportErrors;
    }

    public abstract void zza() throws RemoteException;

    @Override
    public void run() {
        try {
            zza();
        } catch (Exception e) {
            owner.logException(e, false, s);
        }
    }
}
