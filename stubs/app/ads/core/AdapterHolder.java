// Stand-in for the Mobile Ads SDK's adapter registry: the activity context (weak) and the application context.
package app.ads.core;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AdapterHolder {
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public Context appContext;
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
