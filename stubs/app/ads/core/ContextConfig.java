// Stand-in for the Mobile Ads SDK's context configuration (settings, context and a weak reference to it).
package app.ads.core;

import android.content.Context;

import java.lang.ref.WeakReference;

public class ContextConfig {
    public Settings2 settings;
    public Context context;
    public WeakReference<Context> contextRef;
}
