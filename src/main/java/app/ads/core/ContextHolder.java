/*
 * Copies the settings, context and weak context reference out of a ContextConfig; createHelper
 * wraps the strong context and settings in a ContextBundle for a new ik_2.
 */
package app.ads.core;

import android.content.Context;

import com.google.android.gms.internal.ads.ik_2;

import java.lang.ref.WeakReference;

public final class ContextHolder {
    public final Settings2 settings;
    public final Context context;
    public final WeakReference<Context> contextRef;

    public ContextHolder(ContextConfig config) {
        this.settings = config.settings;
        this.context = config.context;
        this.contextRef = config.contextRef;
    }

    public final ik_2 createHelper() {
        return new ik_2(new client.ContextBundle(this.context, this.settings));
    }
}
