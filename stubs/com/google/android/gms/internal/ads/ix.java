// Stand-in for the media player's PlayerMessage as obfuscated in the Mobile Ads SDK: a typed payload for one target.
// No playback thread handles it here: sending marks it delivered.
package com.google.android.gms.internal.ads;

public final class ix {
    public final hx target;
    public int type;
    public Object payload;
    public boolean delivered;

    public ix(hx target) {
        this.target = target;
    }

    public ix zzb(int type) {
        this.type = type;
        return this;
    }

    public ix zzd(Object payload) {
        this.payload = payload;
        return this;
    }

    public ix zzg() {
        delivered = true;
        return this;
    }

    public synchronized boolean zzk(long timeoutMs) throws InterruptedException, java.util.concurrent.TimeoutException {
        return delivered;
    }
}
