// Stand-in for the media player's ConditionVariable as obfuscated in the Mobile Ads SDK: opened once, waited on.
package com.google.android.gms.internal.ads;

import app.ads.core.SystemClockSource;

public final class t0_2 {
    private final SystemClockSource clock;
    private boolean open;

    public t0_2(SystemClockSource clock) {
        this.clock = clock;
    }

    public synchronized void zza() {
        open = true;
        notifyAll();
    }

    public synchronized void zzd() {
        boolean interrupted = false;
        while (!open) {
            try {
                wait();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
