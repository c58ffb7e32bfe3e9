// Stand-in for the Dagger-generated ad component: its parent, context, name and configuration.
package app.ads.core;

import android.content.Context;

public final class AdComponentImpl implements AdComponent {
    public final ParentComponent parent;
    public final Context context;
    public final String name;
    public final ComponentConfig config;

    public AdComponentImpl(ParentComponent parent, Context context, String name, ComponentConfig config) {
        this.parent = parent;
        this.context = context;
        this.name = name;
        this.config = config;
    }
}
