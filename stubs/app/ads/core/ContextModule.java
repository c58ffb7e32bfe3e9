// Stand-in for the Mobile Ads SDK's Dagger module providing the context.
package app.ads.core;

import android.content.Context;

public class ContextModule implements InstanceProvider<Context> {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context context() {
        return context;
    }

    @Override
    public Context get() {
        return context;
    }
}
