/*
 * Singleton tm_2 whose zza casts its argument to TimeoutException and returns the future from
 * zm_2.zzc for a new zzdxy built with 5.
 */
package app.ads.core;

import com.google.android.gms.internal.ads.tm_2;
import com.google.android.gms.internal.ads.zm_2;
import com.google.android.gms.internal.ads.zzdxy;

import java.util.concurrent.TimeoutException;

public final class TimeoutMapper implements tm_2 {
    public static final tm_2 INSTANCE = new TimeoutMapper();

    @Override
    public final ListenableFuture zza(final Object t) {
        TimeoutException e = (TimeoutException) t;
        return zm_2.zzc(new zzdxy(5));
    }
}
