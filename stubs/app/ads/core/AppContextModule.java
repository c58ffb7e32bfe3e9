// Stand-in for the Mobile Ads SDK's Dagger module that provides the application context.
package app.ads.core;

import android.content.Context;

public class AppContextModule implements InstanceProvider<Context> {
    private final Context context;

    public AppContextModule(Context context) {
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
