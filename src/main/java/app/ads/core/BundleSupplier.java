/*
 * Each call copies the current key set into a new list, wraps it in a RequestedKeysSignal and
 * returns whatever zm_2.zza yields for that signal.
 */
package app.ads.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * A supplier that supplies a signal built from the requested keys.
 */
public final class BundleSupplier implements SignalSupplier<Signal<Bundle>> {
    public final Set<String> keys;

    @Override
    public final SignalFuture<Signal<Bundle>> createBundleFuture() {
        // The list is filled at call time, so later changes to the set only reach futures created
        // afterwards.
        ArrayList<String> keysList = new ArrayList<>();

        for (Iterator<String> it = keys.iterator(); it.hasNext();) {
            keysList.add(it.next());
        }

        return com.google.android.gms.internal.ads.zm_2.zza(
             new RequestedKeysSignal(keysList));
    }

    public BundleSupplier(Set<String> keys) {
        this.keys = keys;
    }
}
