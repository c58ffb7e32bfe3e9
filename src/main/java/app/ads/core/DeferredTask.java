/*
 * Runnable that, when run, passes the zf_2 given at construction to the static zf_2.a.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.zf_2;

public final class DeferredTask implements Runnable {
    public DeferredTask(zf_2 target) {
        this.target = target;
    }

    public final zf_2 target;

    @Override
    public final void run() {
        zf_2.a(target);
    }
}
