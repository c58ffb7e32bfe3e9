/*
 * Runnable that calls zzy on an adapter with a context, listener and configuration list captured
 * at construction. The context comes from the holder's weak reference, or from the holder's app
 * context when that reference is empty. If the call throws zzezb, the listener receives a message
 * naming the adapter. A RemoteException while delivering that message is logged and not rethrown,
 * so run propagates neither exception.
 */
package app.ads.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ek_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.zzezb;

import java.util.List;
import java.util.Objects;

public final class AdapterInitializer2 implements Runnable {
    public final AdapterHolder holder;
    public final ek_2 adapter;
    public final na_2 callback;
    public final List adapterConfigs;
    public final String adapterName;

    public AdapterInitializer2(AdapterHolder holder, ek_2 adapter,
                      na_2 callback, List adapterConfigs, String adapterName) {
        this.holder = holder;
        this.adapter = adapter;
        this.callback = callback;
        this.adapterConfigs = adapterConfigs;
        this.adapterName = adapterName;
    }

    @Override
    public final void run() {
        AdapterHolder p = this.holder;
        ek_2 initializer = this.adapter;
        na_2 listener = this.callback;
        List configs = this.adapterConfigs;
        String name = this.adapterName;
        // Throws a NullPointerException before any adapter call when no holder was supplied.
        Objects.requireNonNull(p);
        try {
            Context context = p.contextRef.get();
            // Fall back to the holder's context once the weak reference is cleared
            initializer.zzy(context == null ? p.appContext : context, listener, configs);
        } catch (zzezb e) {
            try {
                String str = "Failed to initialize adapter. ";
                // Presizes the builder to the exact message length, so a name of Foo yields
                // "Failed to initialize adapter. Foo does not implement the initialize() method.";
                // a null name appears as the text null.
                int len = str.length() + String.valueOf(name).length() + " does not implement the initialize() method.".length();
                StringBuilder sb = new StringBuilder(len);
                sb.append(str);
                sb.append(name);
                sb.append(" does not implement the initialize() method.");
                listener.zzf(sb.toString());
            } catch (RemoteException re) {
                Log2.error("", re);
            }
        }
    }
}
